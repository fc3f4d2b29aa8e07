/* Stand-in for the class that the data binding compiler generates in each app (the compiler is not part of
 * this build): the root mapper DataBindingUtil uses, joining the app module's mapper and, through it, the
 * mappers of the modules it depends on. */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new elledor.zsw.smartsport.DataBinderMapperImpl());
    }
}
