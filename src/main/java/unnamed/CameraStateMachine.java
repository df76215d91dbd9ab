/*
 * Implements the camera's state pattern. It holds three state objects, each built with a reference
 * back to this machine, and sends every CameraState call to whichever one is current. It starts in
 * preview. States move it forward by passing one of the sibling states from the package-private
 * getters to setState.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

public class CameraStateMachine implements CameraState {

    /*当前状态*/
    private CameraState currentState;


    /*具体状态类*/
    private CameraState previewState;       //预览状态
    private CameraState focusState;         //聚焦状态
    private CameraState recordState;        //录制状态

    public Context getContext() {
        return context;
    }

    private Context context;

    public CameraView getCameraView() {
        return cameraView;
    }

    /**
     * Nothing checks the argument. Every delegated call after this goes to whatever object was
     * stored, so a state must hand over a fully built sibling.
     */
    public void setState(CameraState state)
    {
        this.currentState = state;
    }

    private CameraView cameraView;

    /**
     * These getters are package-private, so only code in this package, such as the state classes,
     * can pick a sibling state for setState.
     */
    CameraState getRecordState() {
        return recordState;
    }

    CameraState getFocusState() {
        return focusState;
    }

    CameraState getPreviewState() {
        return previewState;
    }


    /**
     * The three states are created before cameraView is assigned. A state constructor that reads
     * getCameraView() through this machine would therefore see null, though getContext() is
     * already set.
     */
    public CameraStateMachine(Context context, CameraView cameraView, com.cjt2325.cameralibrary.do_.new_ callback)
    {
        this.context = context;
        previewState = new PreviewState(this);
        focusState   = new FocusState(this);
        recordState  = new RecordState(this);
        // Preview is the initial state, so the first start or capture call reaches PreviewState.
        currentState = previewState;
        this.cameraView = cameraView;
    }

    /*将角色委派给currentState去处理*/
    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        currentState.start(holder,screenProp);
    }

    @Override
    public void capture() {
        currentState.capture();
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
        currentState.stopRecord(isShort,time);
    }

    @Override
    public void cancle(SurfaceHolder holder, float screenProp) {
        currentState.cancle(holder,screenProp);
    }

    @Override
    public void swtich(SurfaceHolder holder, float screenProp) {
        currentState.swtich(holder,screenProp);
    }

    @Override
    public void confirm() {
        currentState.confirm();
    }

    @Override
    public void focus(float x, float y, com.cjt2325.cameralibrary.do_.case_ callback) {
        currentState.focus(x,y,callback);
    }

    @Override
    public void flash(String mode) {
        currentState.flash(mode);
    }

    @Override
    public void zoom(float zoom, int type) {
        currentState.zoom(zoom,type);
    }

    @Override
    public void record(Surface surface, float screenProp) {
        currentState.record(surface,screenProp);
    }
}
