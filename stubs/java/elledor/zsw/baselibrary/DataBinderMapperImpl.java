/* Stand-in for the mapper that the data binding compiler generates for the baselibrary module (the compiler is
 * not part of this build): that module's layouts use view binding only, so, like the adapters library's mapper
 * that it depends on, it binds none. */
package elledor.zsw.baselibrary;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
