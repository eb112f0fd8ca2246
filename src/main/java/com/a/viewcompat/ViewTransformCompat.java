package com.a.viewcompat;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * 针对 View 的 Scale/Pivot 属性的兼容实现。<br>
 * 需要代理时通过 {@link AnimatorProxy} 设置和读取，否则直接调用 View 自身的方法。
 */
public final class ViewTransformCompat {

    /**
     * Sets the scale of the view on the X axis.
     * 
     * @param value
     *            The scale on the X axis.
     */
    public static void setScaleX(View view, float value) {
        // Every accessor branches on the same NEEDS_PROXY flag, so a value written through the
        // proxy is read back through the proxy, and a direct write is read back directly.
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setScaleX(value);
        }
        else {
            view.setScaleX(value);
        }
    }

    /**
     * Returns the scale of the view on the X axis.
     *
     * @param view
     *            The view to return the X scale factor of.
     * @return float The scale factor on the X axis.
     */
    public static float getScaleX(View view) {
        // The X scale comes from whichever object the setter wrote to, so mixing this with direct
        // View calls while proxying gives inconsistent values.
        return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScaleX() : view.getScaleX();
    }

    /**
     * Sets the scale of the view on the Y axis.
     * 
     * @param value
     *            The scale on the Y axis.
     */
    public static void setScaleY(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setScaleY(value);
        }
        else {
            view.setScaleY(value);
        }
    }

    /**
     * Sets the x location of the point around which the view is scaled.
     * 
     * @param value
     *            The x location of the pivot point.
     */
    public static void setPivotX(View view, float value) {
        // Pivot values pass through unchanged in the view's own coordinates; set them through the
        // same path as the scale so both reach the same object.
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setPivotX(value);
        }
        else {
            view.setPivotX(value);
        }
    }

    /**
     * Sets the y location of the point around which the view is scaled.
     * 
     * @param value
     *            The y location of the pivot point.
     */
    public static void setPivotY(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setPivotY(value);
        }
        else {
            view.setPivotY(value);
        }
    }

}
