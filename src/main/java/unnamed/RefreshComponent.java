package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * 刷新组件
 */
public interface RefreshComponent extends com.scwang.smart.refresh.layout.api.RefreshComponent {

    /**
     * 当手指触发释放，会触发此方法
     *
     * @param refreshLayout    RefreshLayout
     * @param height           刷新高度/偏移
     * @param extendHeight     最大拉伸高度/偏移
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);

    /**
     * 开始动画【在释放之后，开始执行释放动画】
     * @param refreshLayout RefreshLayout
     * @param height 刷新高度/偏移
     * @param extendHeight 最大拉伸高度/偏移
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);

    /**
     * 正在被拖动，会持续触发此方法
     * @param isDragging 是否正在拖动
     * @param percent 已拉动的百分比
     * @param offset 拖动距离
     * @param height 刷新高度/偏移
     * @param extendHeight 最大拉伸高度/偏移
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);

    /**
     * 当开启刷新或者加载动画之后,动画结束会触发此方法
     * @param refreshLayout RefreshLayout
     * @param success 数据是否成功刷新或加载
     * @return 完成动画所需要时间
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    /**
     * 指定 View 实现
     */
    @NonNull
    View getView();

    /**
     * 指定 SpinnerStyle
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * 是否支持水平拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * Takes no height argument, unlike onMoving. The percent and offset carry the same meaning as
     * there, with extendHeight as the maximum stretch.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onHeaderPulling(float percent, int offset, int extendHeight);

    /**
     * Hands over the RefreshKernel together with the refresh height and the maximum stretch
     * height. Like the other RestrictTo callbacks, it is meant for the library and subclasses, not
     * for app code.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    /**
     * 设置主题颜色
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);
}
