/*
 * Shows three entries and sends each tap to its screen through the SingleClick aspect.
 * onViewClicked does not branch itself. It builds a join point from the static part set up in the
 * static initializer and wraps the activity, view and join point in a MineDeriveClickInvoker. It
 * then passes that invoker to SingleClickAspect.aroundJoinPoint together with the method's
 * @SingleClick annotation. If the aspect proceeds, the invoker calls handleClick, which starts the
 * matching activity.
 */
package com.telvoro.sschat.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.group.archive.ArchiveBuySellActivity;
import com.telvoro.sschat.ui.group.archive.DerivedRecordActivity;
import com.telvoro.sschat.ui.group.collect.CollectActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

public class MineDeriveActivity extends BaseActivity {

    private static Annotation ajc$anno$0;
    /**
     * Static join point for onViewClicked. ajc$preClinit sets it during class initialization,
     * before any click can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    // Builds the static join point describing onViewClicked for the click aspect
    private static void ajc$preClinit() {
        Factory joinPointFactory = new Factory("MineDeriveActivity.java", MineDeriveActivity.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.mine.MineDeriveActivity", "android.view.View", "view", "", "void"), 34);
    }

    // Original body of onViewClicked, run by the aspect through MineDeriveClickInvoker
    static final void handleClick(MineDeriveActivity mineDeriveActivity, View view, JoinPoint joinPoint) {
        // Ids other than the three bound in @OnClick fall to default and do nothing. The joinPoint
        // argument is not read.
        switch (view.getId()) {
            case R.id.chwl_mysave:
                mineDeriveActivity.startActivity(CollectActivity.class);
                return;
            case R.id.chwl_outputdirector:
                mineDeriveActivity.startActivity(DerivedRecordActivity.class);
                return;
            case R.id.chwl_paydoc:
                mineDeriveActivity.startActivity(ArchiveBuySellActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_derive);
        setTitle("导出收藏");

    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @OnClick({R.id.chwl_outputdirector, R.id.chwl_mysave, R.id.chwl_paydoc})
    public void onViewClicked(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The closure carries {this, view, joinPoint}, the order that
            // MineDeriveClickInvoker.run reads back.
            ProceedingJoinPoint proceedingJoinPoint = new MineDeriveClickInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = MineDeriveActivity.class.getDeclaredMethod("onViewClicked", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            singleClickAspectAround(aspect, proceedingJoinPoint, annotation);
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the click body, checked or not, propagates
            // unchanged, even though onViewClicked declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static void singleClickAspectAround(SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, Annotation annotation) throws Throwable {
        aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
    }

    // Rethrows any throwable unchanged, without wrapping checked ones
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
