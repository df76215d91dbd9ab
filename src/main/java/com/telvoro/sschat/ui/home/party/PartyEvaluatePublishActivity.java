/*
 * Lets a user write a text review of a party, attach up to nine images and one video with its
 * cover picture, and post it. initData fills the party header from the intent extra and sets up a
 * four-column image grid. Clicks go through onViewClicked, which wraps them in a join point for
 * SingleClickAspect, and handleClick dispatches by view id to the pickers, the party detail screen
 * or publishing. Publishing runs uploadMedia, which starts one compressed upload per file and
 * counts them in pendingUploads; the last successful callback calls submitComment, which posts the
 * text and uploaded URLs as JSON and closes the screen on success. uploadRound tags each publish
 * attempt so callbacks from an earlier attempt are ignored.
 */
package com.telvoro.sschat.ui.home.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyBean;
import com.zhouyou.http.EasyHttp;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ExecutableRequest;
import org.aspectj.runtime.reflect.Factory;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

/**
 * 聚会 评价 发动态
 */
public class PartyEvaluatePublishActivity extends BaseActivity {
    /**
     * Static description of onViewClicked's execution, built once in the static initializer and
     * used to create a join point for each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * The SingleClick annotation of onViewClicked, looked up by reflection on the first click and
     * cached for later clicks.
     */
    private static Annotation singleClickAnnotation;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.party_ll)
    RelativeLayout partyLl;
    @BindView(org.litepal.R.id.content)
    LimitCountEditTextView content;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.get_video)
    ImageView getVideo;
    @BindView(R.id.getpic)
    ImageView getpic;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.publish)
    Button publish;
    private Intent intent;
    private PartyBean party;
    /**
     * Media chosen in the image picker, passed back to the picker as the preselection and uploaded
     * on publish. MediaSelectListener replaces it wholesale, and the grid's delete buttons shrink
     * it.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Uploads still outstanding in the current round. uploadMedia resets it to 0 and counts up,
     * and each successful upload counts it down.
     */
    private int pendingUploads;
    /**
     * Incremented on each publish; each upload captures the value when it starts and ignores its
     * callbacks if the value no longer matches.
     */
    private int uploadRound;
    RecyclerArrayAdapter<LocalMedia> imageAdapter;
    /**
     * Remote URL of the uploaded video, set by a kind 1 upload.
     */
    private String videoUrl;

    static {
        initJoinPoints();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_evaluate_publish);
        setTitle(R.string.party_sun);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The party comes from the "data" extra. When it is absent, the header views keep their
        // layout contents and the party row click does nothing.
        party = intent.getParcelableExtra("data");
        if (party != null) {
            table.setText(party.getTable());
            // For a category "Dinner" and number 6, this shows "Dinner•6人聚".
            type.setText(party.getCategory_name() + "•" + party.getNumber() + "人聚");

            ImageLoader.load(mContext, AppUrls.resolveUrl(party.getHead()), avatar);
        }
        // Four images per grid row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        imageAdapter = new RecyclerArrayAdapter<LocalMedia>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MediaViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(imageAdapter);

    }

    @Override
    protected void onDestroy() {
        // Deletes the picture library's cache directory files before the activity is torn down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }


    @OnClick({R.id.party_ll, R.id.get_video, R.id.getpic, R.id.publish})
    @SingleClick
    public void onViewClicked(View view) {
        // Builds a join point for this click and hands it, with the SingleClick annotation, to
        // SingleClickAspect, which decides whether the click goes ahead; the behaviour for each id
        // lives in handleClick.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            PartyEvaluatePublishInvoker invoker = new PartyEvaluatePublishInvoker(new Object[]{this, view, joinPoint});
            ProceedingJoinPoint linkClosureAndJoinPoint = invoker.linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = PartyEvaluatePublishActivity.class.getDeclaredMethod("onViewClicked", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }

    }

    /**
     * Builds the static join point of onViewClicked for the click aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PartyEvaluatePublishActivity.java", PartyEvaluatePublishActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.home.party.PartyEvaluatePublishActivity", "android.view.View", "view", "", "void"), 107);
    }

    /**
     * Dispatches a click by the clicked view's id; ids not in the switch are ignored.
     */
    static final void handleClick(PartyEvaluatePublishActivity partyEvaluatePublishActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.party_ll:
                if (partyEvaluatePublishActivity.party != null) {
                    Intent intent = new Intent(partyEvaluatePublishActivity.mContext, PartyInfoActivity.class);
                    intent.putExtra("partyId", partyEvaluatePublishActivity.party.getId());
                    // Opens the party details with the flag marking a party the user took part in.
                    intent.putExtra("isTakePart", true);
                    partyEvaluatePublishActivity.startActivity(intent);
                    return;
                }
                return;
            case R.id.publish:
                // Passes the trimmed text, the picked images, and the local video and cover paths
                // stored by VideoSelectListener; uploadMedia skips null or empty lists and paths.
                partyEvaluatePublishActivity.uploadMedia(partyEvaluatePublishActivity.content.getText().toString().trim(), partyEvaluatePublishActivity.selectedMedia, partyEvaluatePublishActivity.videoPath, partyEvaluatePublishActivity.videoImagePath);
                return;
            case R.id.get_video:
                PictureHelper.selectVideo(partyEvaluatePublishActivity.mContext, partyEvaluatePublishActivity.new VideoSelectListener());
                return;
            case R.id.getpic:
                // Limits the picker to 9 images and preselects the current selection;
                // MediaSelectListener then replaces the whole selection with the returned list.
                PictureHelper.selectImagesWithLimit(partyEvaluatePublishActivity.mContext, 9, partyEvaluatePublishActivity.selectedMedia, partyEvaluatePublishActivity.new MediaSelectListener());
                return;
            default:
                return;
        }
    }

    /**
     * 上传媒体文件
     */
    private void uploadMedia(String content, List<LocalMedia> selectedMedia, String filePath, String videoImage) {
        // Resets the counter and the image URL list and starts a new round, so late callbacks from
        // a previous publish are dropped. Example: 3 images, a video and its cover start 5 uploads
        // and set pendingUploads to 5, and the review is submitted when the fifth success brings
        // it to 0.
        pendingUploads = 0;
        uploadRound++;
        uploadedImages = new ArrayList<>();
        showLoadingDialog("");
        if (selectedMedia != null && selectedMedia.size() > 0) {
            for (LocalMedia media : selectedMedia) {
                String realPath = PictureHelper.getRealPath(media);
                uploadFile(realPath, 0, 0);
                pendingUploads++;
            }
        }
        if (!TextUtils.isEmpty(filePath)) {
            uploadFile(filePath, 1, 1);
            pendingUploads++;
        }
        if (!TextUtils.isEmpty(videoImage)) {
            uploadFile(videoImage, 0, 2);
            pendingUploads++;
        }
        // With nothing to upload, the review is posted right away with text only.
        if (pendingUploads == 0) {
            submitComment(content, null, null, null);
        }

    }

    /**
     * Remote URL of the uploaded video cover, set by a kind 2 upload.
     */
    private String videoImageUrl;

    /**
     * 提交评论
     */
    private void submitComment(String content, List<String> images, String filePath, String videoImage) {
        // Sends the party id as order_id, the text as writing, the image URL list as image, and
        // the cover and video URLs as vdo_img and vdo_url, serialized by Gson into a JSON body.
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", party != null ? party.getId() : null);
        params.put("writing", content);
        params.put("image", images);
        params.put("vdo_img", videoImage);
        params.put("vdo_url", filePath);
        PostRequest request = EasyHttp.post("party/v1/rendezvous_add_comment");
        request.setJsonBody(new Gson().toJson(params));
        // The request's disposable is handed to the base activity's addDisposable.
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                // Both outcomes close the loading dialog opened in uploadMedia; only success
                // finishes the activity.
                dismissLoadingDialog();
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                ToastUtils.showSuccess("评价成功");
                finish();
            }
        }));
    }


    /**
     * Remote URLs of the images uploaded in the current round, in completion order, which can
     * differ from selection order.
     */
    private List<String> uploadedImages;

    /**
     * Compresses and uploads one file; kind decides where the returned URL goes: 0 adds it to
     * uploadedImages, 1 sets videoUrl, and 2 sets videoImageUrl.
     */
    public void uploadFile(String filePath, int type, int kind) {
        // Captured so the callbacks can tell whether a newer publish has started since this upload
        // began.
        final int round = uploadRound;
        UploadCallback callback = new UploadCallback() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error) {
                if (round != uploadRound) {
                    return;
                }
                dismissLoadingDialog();
                // An error closes the dialog and shows a toast but leaves pendingUploads
                // unchanged, so this round does not submit; tapping publish again starts a new
                // round.
                ToastUtils.show(mContext, error);
            }

            @Override
            public void onSuccess(String url, List<String> pictureUrl) {
                if (round != uploadRound) {
                    return;
                }
                if (kind == 0) {
                    uploadedImages.add(url);
                }
                if (kind == 1) {
                    videoUrl = url;
                }
                if (kind == 2) {
                    videoImageUrl = url;
                }
                pendingUploads--;
                if (pendingUploads == 0) {
                    // Submits the current text of the input at the moment the last upload
                    // finishes.
                    submitComment(content.getText().toString().trim(), uploadedImages, videoUrl, videoImageUrl);
                }
            }
        };
        FileCompressor.compressAndUpload(mContext, filePath, callback);

    }

    /**
     * Rethrows any throwable unchanged, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Grid cell for one picked image, with a delete button.
     */
    class MediaViewHolder extends BaseViewHolder<LocalMedia> {
        ImageView imageView;
        ImageView deleteButton;

        public MediaViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_images);
            imageView = (ImageView) getView(R.id.image);
            deleteButton = (ImageView) getView(com.telvoro.maplib.R.id.iv_delete);
        }

        @Override
        public void setData(LocalMedia data) {
            super.setData(data);
            ImageLoader.load(mContext, PictureHelper.getRealPath(data), imageView);
            deleteButton.setOnClickListener(v -> {
                // Removes the item from both the upload list and the grid so the two stay in step.
                selectedMedia.remove(data);
                imageAdapter.remove(data);
            });
        }
    }

    /**
     * 视频选中
     */
    String videoPath;
    String videoImagePath;

    class VideoSelectListener implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> mediaList) {
            // Only the first picked item is used; a null or empty result changes nothing.
            if (mediaList != null && mediaList.size() > 0) {
                // Hands the first item and the videoImage view to PictureHelper; its callback
                // reports progress in the loading dialog, then delivers the local video and cover
                // paths.
                PictureHelper.uploadPreview(mContext, videoImage, mediaList.get(0), new PictureHelper.ResultCallback() {
                    @Override
                    public void onProgress(float percent) {
                        loadDialog.setMessage("压缩中" + percent + "%");
                    }

                    @Override
                    public void onFinish() {
                        showLoadingDialog("视频压缩中..");
                    }

                    @Override
                    public void onResult(boolean isVideo, String videoPath, String videoImagePath, String videoImageUrl) {
                        // Only the local paths are stored here; publish uploads them as kinds 1
                        // and 2.
                        PartyEvaluatePublishActivity.this.videoPath = videoPath;
                        PartyEvaluatePublishActivity.this.videoImagePath = videoImagePath;
                        dismissLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onCancel() {

        }
    }

    class MediaSelectListener implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> mediaList) {
            // Replaces the grid's contents and selectedMedia with the returned list rather than
            // adding to them.
            imageAdapter.clear();
            imageAdapter.addAll(mediaList);
            selectedMedia = mediaList;
        }

        @Override
        public void onCancel() {

        }
    }

}
