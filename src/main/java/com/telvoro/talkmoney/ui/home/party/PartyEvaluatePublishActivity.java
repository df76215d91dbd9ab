/*
 * Lets a user write a review of a party, attach picked images or a video with its cover, and post
 * it to the party comment endpoint. initData reads the PartyBean passed as the "data" extra and
 * sets up a grid of picked images. The picker callbacks keep selectedMedia, the adapter and the
 * video and cover paths in step. On publish, publishComment starts one upload per file and counts
 * them in pendingUploads. Each successful upload stores its URL and decrements the count, and the
 * upload that brings it to zero calls submitComment, which posts a JSON body and closes the screen
 * on success.
 */
package com.telvoro.talkmoney.ui.home.party;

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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.view.LimitCountEditTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.JsonRequest;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;

public class PartyEvaluatePublishActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.party_ll)
    RelativeLayout partyLl;
    @BindView(R.id.content)
    LimitCountEditTextView content;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.get_video)
    ImageView getVideo;
    @BindView(R.id.getpic)
    ImageView getpic;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.publish)
    Button publish;

    private Intent intent;
    /**
     * Null when the launching intent has no "data" extra. In that case the header stays as laid
     * out, and both the party row click and publish do nothing.
     */
    private PartyBean party;
    /**
     * Mirrors the grid's items. It is replaced wholesale on each image pick, shrunk by the delete
     * buttons, and passed back to the picker as the current selection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Both paths stay null until a video's compression reports completion. publishComment skips
     * either one when it is empty.
     */
    private String videoPath;
    private String coverPath;//封面图片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_evaluate_publish);
        setTitle(R.string.party_sun);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        party = intent.getParcelableExtra("data");
        if (party != null) {
            table.setText(party.getTable());
            // Shows the category, a dot, the head count and a suffix; a category "A" with number 4
            // renders as "A•4人聚".
            type.setText(party.getCategory_name() + "•" + party.getNumber() + "人聚");
            ImageLoader.load(mContext, ImageUrlUtils.toAbsoluteUrl(party.getHead()), avatar);
        }
        // Four thumbnails per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Every item uses MediaViewHolder. The delete buttons and the image picker both change
        // this adapter's contents.
        mediaAdapter = new RecyclerArrayAdapter<LocalMedia>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MediaViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(mediaAdapter);
    }

    /**
     * Shows one picked image with a delete button. As an inner class it reaches the activity's
     * selectedMedia and mediaAdapter directly.
     */
    class MediaViewHolder extends BaseViewHolder<LocalMedia> {
        ImageView imageView;
        ImageView deleteButton;

        public MediaViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_images);
            imageView = (ImageView) findViewById(R.id.image);
            // The delete icon's id comes from the maplib module's R class rather than this app's.
            deleteButton = (ImageView) findViewById(com.telvoro.maplib.R.id.iv_delete);
        }

        @Override
        public void setData(LocalMedia data) {
            super.setData(data);
            ImageLoader.load(mContext, PictureSelectHelper.getPath(data), imageView);
            // Removing the item from both the list and the adapter keeps what publish uploads
            // equal to what the grid shows.
            deleteButton.setOnClickListener(v -> {
                selectedMedia.remove(data);
                mediaAdapter.remove(data);
            });
        }
    }


    private RecyclerArrayAdapter<LocalMedia> mediaAdapter;

    @Override
    protected void onDestroy() {
        // Clears the picture library's cache directory before the activity is torn down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    private List<String> imageUrls;
    private String videoUrl;
    private String videoCoverUrl;
    /**
     * Counts the uploads started by the current publish that have not yet succeeded. submitComment
     * runs when it returns to zero.
     */
    private int pendingUploads;

    /**
     * Resets the URL list and the counter, then starts each upload. For example, two images plus a
     * video and its cover start four uploads and raise pendingUploads to 4, and the comment goes
     * out only after all four succeed. With nothing to upload, the comment is sent at once with
     * null media.
     */
    private void publishComment(String comment, List<LocalMedia> selectMedia, String videopath, String coverPath) {
        pendingUploads = 0;
        imageUrls = new ArrayList<>();
        showLoadingDialog("");
        if (selectMedia != null && selectMedia.size() > 0) {
            for (LocalMedia localMedia : selectMedia) {
                uploadFile(PictureSelectHelper.getPath(localMedia), 0, 0);
                pendingUploads++;
            }
        }
        if (!TextUtils.isEmpty(videopath)) {
            // The third argument decides which field the uploaded URL fills in onSuccess: 1 for
            // the video, 2 for the cover.
            uploadFile(videopath, 1, 1);
            pendingUploads++;
        }
        if (!TextUtils.isEmpty(coverPath)) {
            uploadFile(coverPath, 0, 2);
            pendingUploads++;
        }
        if (pendingUploads == 0) {
            submitComment(comment, null, null, null);
        }

    }

    // kind: 0 = image, 1 = video, 2 = video cover; the comment is submitted once all uploads have finished
    public void uploadFile(String video, int type, int kind) {
        FileCompressor.upload(mContext, video, new UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorMessage) {
                // A failure closes the dialog and shows the message, but leaves pendingUploads
                // above zero, so this round sends no comment. The next publish resets the counter.
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, errorMessage);
            }

            @Override
            public void onSuccess(String mUrl, List<String> mUrls) {
                if (kind == 0) {
                    imageUrls.add(mUrl);
                }
                if (kind == 1) {
                    videoUrl = mUrl;
                }
                if (kind == 2) {
                    videoCoverUrl = mUrl;
                }
                pendingUploads--;
                if (pendingUploads == 0) {
                    // The text is read from the field again here instead of reusing
                    // publishComment's argument, so edits made during the upload are included.
                    submitComment(content.getText().toString().trim(), imageUrls, videoUrl, videoCoverUrl);
                }
            }

        });
    }

    /**
     * Builds the JSON body from the party id, the text and the media URLs. Gson leaves null values
     * out of its output by default, so absent media are simply not sent.
     */
    private void submitComment(String comment, List<String> imageUrls, String videoUrl, String coverPath) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("order_id", party.getId());
        jsonMap.put("writing", comment);
        jsonMap.put("image", imageUrls);
        // The fourth parameter carries the cover's uploaded URL, which is sent as vdo_img.
        jsonMap.put("vdo_img", coverPath);
        jsonMap.put("vdo_url", videoUrl);
        PostRequest postRequest = EasyHttp.post("party/v1/rendezvous_add_comment");
        postRequest.setJsonBody(new Gson().toJson(jsonMap));
        // On success the dialog closes and the screen finishes. On error the screen stays open and
        // shows the message, so publish can be pressed again.
        addDisposable(((JsonRequest) postRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                ToastUtils.showSuccess("评价成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(e.getMessage());
            }
        }));
    }


    @OnClick({R.id.party_ll, R.id.get_video, R.id.getpic, R.id.publish})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils rejects are dropped, on top of the binding's debounce.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.party_ll:
                if (party != null) {
                    // Opens the party's detail screen with isTakePart set to true.
                    Intent intent = new Intent(mContext, PartyInfoActivity.class);
                    intent.putExtra("partyId", party.getId());
                    intent.putExtra("isTakePart", true);
                    startActivity(intent);
                }
                break;
            case R.id.get_video: //添加视频
                PictureSelectHelper.selectVideo(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            // Only the first picked video is used. Compression shows its progress
                            // in the loading dialog, and on completion the returned source and
                            // cover paths are stored for publish.
                            PictureSelectHelper.compressVideo(mContext, videoImage, result.get(0), new PictureSelectHelper.CompressCallback() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog("视频压缩中..");
                                }

                                @Override
                                public void onComplete(boolean success, String srcPath, String coverPath, String destPath) {
                                    PartyEvaluatePublishActivity.this.videoPath = srcPath;
                                    PartyEvaluatePublishActivity.this.coverPath = coverPath;
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onProgress(float progress) {
                                    loadDialog.setMessage("压缩中" + progress + "%");
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.getpic: //添加图片
                PictureSelectHelper.selectImages(mContext, 9, selectedMedia, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The picker returns the whole new selection, so the grid is cleared and
                        // refilled rather than appended to.
                        mediaAdapter.clear();
                        mediaAdapter.addAll(result);
                        selectedMedia = result;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.publish:
                // Without a party there is no order id to send, so publish does nothing.
                if (party != null) {
                    publishComment(content.getText().toString().trim(), selectedMedia, videoPath, coverPath);
                }
                break;
        }
    }
}
