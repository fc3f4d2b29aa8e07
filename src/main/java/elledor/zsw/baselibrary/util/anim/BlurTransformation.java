package elledor.zsw.baselibrary.util.anim;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Transforms an image with a blur.
 */

public class BlurTransformation extends BitmapTransformation {

    /**
     * One RenderScript context per transformation, created once and reused by every transform
     * call.
     */
    private RenderScript rs;

    /**
     * 通过构造函数传入context
     *
     * @param context 用于创建RenderScript
     */
    public BlurTransformation(Context context) {
        super(context);
        rs = RenderScript.create(context);
    }

    @Override
    public String getId() {
        // Glide keys cached results by this id, so output from any two instances of this class is
        // treated as interchangeable.
        return "blur";
    }

    /**
     * Transform参数意思：
     * 1.   mPool
     * GLide内部传入的BitmapPool实例，用于Bitmap复用，这里未使用
     * <p>
     * 2.   toTransform
     * 需要转换的bitmap，也就是我们要模糊的图片
     * <p>
     * 3.   outWidth
     * 图片最终的宽度
     * <p>
     * 4.   outHeight
     * 图片最终的高度
     * <p>
     * 他们都是Glide内部传入给我们的。
     */
    @Override
    @TargetApi(17)
    protected Bitmap transform(BitmapPool mPool, Bitmap toTransform, int outWidth, int outHeight) {

        //设置ARGB8888，保证质量
        Bitmap out = toTransform.copy(Bitmap.Config.ARGB_8888, true);//复制原图

        // The copy uses ARGB_8888 to match the U8_4 element of four 8-bit channels. Blurred pixels
        // are written back into that copy, so the result keeps the source size and outWidth and
        // outHeight are ignored. The source bitmap is left to Glide, which owns it.
        // Radius 10 lies inside the accepted (0, 25] range.
        Allocation in = Allocation.createFromBitmap(rs, out, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);//创建输入Allocation
        //输出Allocation
        Allocation out1 = Allocation.createTyped(rs, in.getType());
        //创建模糊范例
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));//RS实例，U8_4(rs)指，范例要处理的变量是8位无符号存储，并且包含4个vector（可以对4个通道进行并行计算）
        //设置模糊输入
        blurScript.setInput(in);
        //设置模糊半径
        blurScript.setRadius(10f);//有效范围为（0,25]
        //模糊处理，并写入输出Allocation
        blurScript.forEach(out1);
        //将最终内容设置到bitmap
        out1.copyTo(out);
        in.destroy();
        out1.destroy();
        blurScript.destroy();
        //返回
        return out;
    }

}
