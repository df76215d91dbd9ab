/*
 * Screen for publishing or editing one learning post, which is an article, an audio clip or a
 * video, chosen by the "type" extra read into mediaType. Picker callbacks upload the chosen cover,
 * audio or video and store the returned server URLs in fields. submitPublish later validates those
 * fields and the form inputs, then sends them to the release endpoint for the mode. When an
 * articleBean extra is present, initData first fetches the existing post and fillFromBean fills
 * the same fields; submission then switches from a POST with form params to a PUT with a JSON body
 * carrying the id. A single MediaPlayer is shared by the audio preview, the audition button and
 * the progress loop, and is released in onDestroy.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.article.LearnTagBean;
import com.telvoro.talkmoney.entity.home.ArticleDetailBean;
import com.telvoro.talkmoney.entity.home.StudyArticleBean;
import com.telvoro.talkmoney.popup.LearnTagPopup;
import com.telvoro.talkmoney.ui.home.dynamic.SendSuccessActivity;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DecimalInputFilter;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageEngineProvider;
import unnamed.ImageLoader;
import unnamed.JsonRequest;
import unnamed.MediaProcessor;
import unnamed.NumberParser;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;

/**
 * The views below are bound by ButterKnife from activity_publish_media. Which of them are visible
 * depends on mediaType, which is set in initData.
 */
public class PublishMediaActivity extends BaseActivity {

    @BindView(R.id.add_cover)
    ImageView addCover;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R.id.iv_upload_voice)
    ImageView ivUploadVoice;
    @BindView(R.id.tv_upload_voice)
    TextView tvUploadVoice;
    @BindView(R.id.audition)
    BLTextView audition;
    @BindView(R.id.retry)
    BLTextView retry;
    @BindView(R.id.next_icon)
    ImageView nextIcon;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.sw_pay)
    Switch swPay;
    @BindView(R.id.et_pay)
    EditText etPay;
    @BindView(R.id.ll_pay_amount)
    LinearLayout llPayAmount;
    @BindView(R.id.rl_upload_voice)
    RelativeLayout rlUploadVoice;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.et_title)
    EditText etTitle;

    /**
     * 0 文章  1 音频  2 视频
     */
    private int mediaType;
    /**
     * Preview player for the audio post. It is null until prepareAudio creates one, and is set
     * back to null when setDataSource fails, on a player error, or in onDestroy. Several handlers
     * test it for null before using it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Tag id from LearnTagPopup or from the loaded post. submitPublish refuses to send while it is
     * empty.
     */
    private String categoryId;
    /**
     * In article mode the title and body come back from PublishArticleActivity. In audio and video
     * modes submitPublish reads the title from etTitle instead.
     */
    private String title;
    private String content;
    /**
     * Server URLs set by upload callbacks or by the edit-mode load. Each stays null until its
     * upload succeeds, and that is what submitPublish checks.
     */
    private String audioUrl;
    private String videoUrl;
    private String coverUrl;
    /**
     * Length in whole seconds as text; a 125500 ms clip gives "125". It is set by the prepared
     * audio player, by the video picker, or from the loaded post.
     */
    private String duration;
    /**
     * Non-null only when the screen was started through createEditIntent. Its presence selects the
     * detail fetch and the PUT submission path.
     */
    private StudyArticleBean.AllArticleBean articleBean;

    /**
     * @param type 0 文章  1 音频  2 视频
     */
    public static Intent createIntent(Context context, int type) {
        // initData reads the type extra with a default of 0, so an intent without it opens article
        // mode.
        Intent intent = new Intent(context, PublishMediaActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * 编辑
     *
     * @param type 0 文章  1 音频  2 视频
     */
    public static Intent createEditIntent(Context context, int type, StudyArticleBean.AllArticleBean articleBean) {
        // The bean travels as a Serializable extra and is read back with getSerializableExtra.
        // Only its id is used, to fetch the full post.
        Intent intent = new Intent(context, PublishMediaActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("articleBean", articleBean);
        return intent;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; requests are issued directly and tracked through addDisposable.
        return null;
    }


    /**
     * Copies a fetched post into fields and views; a null bean leaves the form untouched. Article
     * mode keeps the title and content only in fields, because the title row is hidden. Audio mode
     * starts preparing the player from the stored URL. Video mode loads the video URL as the image
     * of ivVideo.
     */
    private void fillFromBean(ArticleDetailBean.ArticleBean articleBean) {
        if (articleBean != null) {
            if (mediaType == 0) {
                this.title = articleBean.getTitle();
                this.content = articleBean.getContent();
                this.coverUrl = articleBean.getCover();
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.load(mContext, coverUrl, addCover);
                }
            } else if (mediaType == 1) {
                this.audioUrl = articleBean.getUrl();
                prepareAudio(audioUrl);
                this.coverUrl = articleBean.getCover();
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.load(mContext, coverUrl, addCover);
                }
                this.duration = articleBean.getTime();
                etTitle.setText(articleBean.getTitle());
            } else if (mediaType == 2) {
                this.videoUrl = articleBean.getUrl();
                ImageLoader.load(mContext, videoUrl, ivVideo);
                ivVideoPlay.setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, articleBean.getCover(), addCover);

                this.duration = articleBean.getTime();
                etTitle.setText(articleBean.getTitle());
                etIntro.setText(articleBean.getDesc());

            }
            // Category and pay state are shared by all three modes. A paid post has type 1; any
            // other value leaves the switch off and the price box empty.
            this.categoryId = articleBean.getCate_id();
            tvTag.setText(articleBean.getCate_name());

            // setChecked fires the switch listener only when the state actually changes, which
            // keeps the pay row visibility in step. The price text is written after this, so the
            // listener's clearing does not erase a loaded price.
            swPay.setChecked(articleBean.getType() == 1);
            etPay.setEnabled(articleBean.getType() == 1);
            if (articleBean.getType() == 1) {
                etPay.setText(articleBean.getPrice());
            } else {
                etPay.setText("");
            }
        }
    }

    /**
     * Replaces any existing player with a fresh one for the given URL or path and prepares it
     * asynchronously; UI changes wait for onPrepared. It is called when a loaded audio post is
     * shown and when a picked file finishes processing.
     */
    private void prepareAudio(String audioUrl) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // The old player is stopped and released before the new one is created, so its source
            // is freed before the new source is set.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
        //设置音频流的类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            //设置数据源
            mediaPlayer.setDataSource(audioUrl);

            // Once prepared, the row switches to its playable state: the label shows the total
            // length as mm:ss, audition and retry appear, and the arrow is hidden. duration is
            // also overwritten here, so a newly picked clip replaces any value loaded from the
            // server.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.e("TAG", "onPrepared");
                    ivUploadVoice.setImageResource(R.drawable.learn_audio_play);
                    tvUploadVoice.setTextColor(Color.parseColor("#FFFF725C"));
                    tvUploadVoice.setText(formatDuration(mediaPlayer.getDuration()));
                    audition.setText("试听");
                    duration = mediaPlayer.getDuration() / 1000 + "";
                    audition.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    nextIcon.setVisibility(View.GONE);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Toast.makeText(mContext, "播放完成", Toast.LENGTH_SHORT).show();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Log.i("TAG", what + "ERROR" + extra);
                    // Clearing the field lets a tap on rl_upload_voice open the audio picker again
                    // for audio posts. The player is released first, which also drops its
                    // completion listener.
                    mediaPlayer.release();
                    PublishMediaActivity.this.mediaPlayer = null;
                    return false;
                }
            });
            // prepareAsync returns at once; the listeners above report whether preparation
            // succeeded.
            mediaPlayer.prepareAsync();
            Log.i("TAG", "Ready to play music");
        } catch (IOException e) {
            Log.i("TAG", "ERROR");
            mediaPlayer.release();
            mediaPlayer = null;
            e.printStackTrace();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; view setup happens in initData.
        setContentView(R.layout.activity_publish_media);
    }

    @Override
    protected void initData() {
        // The mode and the optional edit bean are read first, because every branch below and
        // loadArticleDetail depend on mediaType.
        mediaType = getIntent().getIntExtra("type", 0);
        articleBean = (StudyArticleBean.AllArticleBean) getIntent().getSerializableExtra("articleBean");
        // Article mode reuses the upload row as the way into the content editor and hides the
        // title row. Video mode swaps the audio row and the cover picker for the video picker and
        // the intro box, so its cover is derived from the video at submit time.
        if (mediaType == 0) {
            setTitle("发布文章");
            ivUploadVoice.setImageResource(R.drawable.learn_edit_article);
            tvUploadVoice.setText("编辑内容");
            llTitle.setVisibility(View.GONE);
            swPay.setText("付费文章");
        } else if (mediaType == 1) {
            setTitle("发布音频");
        } else if (mediaType == 2) {
            setTitle("发布视频");
            rlUploadVoice.setVisibility(View.GONE);
            llCover.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            llIntro.setVisibility(View.VISIBLE);
            swPay.setText("付费视频");
        }

        // Edit mode: the existing post is fetched and filled in asynchronously, after this method
        // has returned.
        if (articleBean != null) {
            loadArticleDetail(articleBean.getId());
        }
        //设置发布按钮
        toolbar.getRightTextView().setText("提交");
        toolbar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.grey850));
        // The toolbar's right text becomes the submit button. It gets a yellow background with 4
        // dp rounded corners, 7 dp margins top and bottom, and a 14 dp margin on the right while
        // aligned to the parent's right edge.
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dpToPx(mContext, 4f))
                .setSolidColor(ContextCompat.getColor(this, R.color.yellow600));
        toolbar.getRightTextView().setBackground(builder.build());
        // The layout params are copied from the existing ones, so the width and height are kept
        // while the margins and the right-alignment rule are replaced.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(toolbar.getRightTextView().getLayoutParams());

        layoutParams.setMargins(0, DensityUtil.dpToPx(mContext, 7f), DensityUtil.dpToPx(mContext, 14f), DensityUtil.dpToPx(mContext, 7f));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toolbar.getRightTextView().setLayoutParams(layoutParams);
        // Submission proceeds only when ClickUtils.isAllowClick(500) returns true and the terms
        // checkbox is ticked; otherwise a toast asks the user to tick it.
        toolbar.getRightTextView().setOnClickListener(v -> {
            if (ClickUtils.isAllowClick(500)) {
                if (!cbAgree.isChecked()) {
                    ToastUtils.showToast(mContext, "请勾选并阅读发布条款");
                    return;
                }
                //提交
                submitPublish();
            }
        });

        // The price box gets a DecimalInputFilter built with 200.0 and zero decimal digits.
        // setFilters replaces any filters declared in the layout.
        DecimalInputFilter payFilter = new DecimalInputFilter(etPay, 200.0);
        payFilter.setDecimalDigits(0);
        etPay.setFilters(new InputFilter[]{payFilter});
        // Turning paid off hides the amount row, disables the box and clears it, so an old price
        // is not sent. Turning it on only shows and enables the box.
        swPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llPayAmount.setVisibility(View.VISIBLE);
                } else {
                    llPayAmount.setVisibility(View.GONE);
                }
                etPay.setEnabled(isChecked);
                if (!isChecked) {
                    etPay.setText("");
                }
            }
        });
    }

    /**
     * 提交发布
     */
    private void submitPublish() {
        // amount stays empty for free posts and is sent as the price either way.
        String amount = "";
        if (swPay.isChecked()) {
            //开启付费
            amount = etPay.getText().toString().trim();
            // The price is checked before any media-specific check, so a missing amount is
            // reported first. An empty or unparsable amount fails here only if
            // NumberParser.parseDouble maps it to zero or less.
            if (NumberParser.parseDouble(amount) <= 0) {
                ToastUtils.showToast(mContext, "请输入付费金额");
                return;
            }
            // An amount above 200, for example 250, stops submission here without a toast.
            if (NumberParser.parseDouble(amount) > 200) {
                return;
            }
        }

        // Params are filled per mode. url starts as the article endpoint and is replaced for audio
        // and video.
        Map<String, String> params = new HashMap<>();
        String url = "study/v2/article/release";
        // Article mode requires content and a cover. The title is sent as the editor returned it
        // and is not checked.
        if (mediaType == 0) {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(mContext, "请编辑内容");
                return;
            }
            if (TextUtils.isEmpty(coverUrl)) {
                ToastUtils.showToast(mContext, "请添加封面");
                return;
            }

            params.put("content", content);
            params.put("title", title);
            params.put("cover", coverUrl);
        } else if (mediaType == 1) {
            if (TextUtils.isEmpty(audioUrl)) {
                ToastUtils.showToast(mContext, "请添加音频");
                return;
            }
            if (TextUtils.isEmpty(coverUrl)) {
                ToastUtils.showToast(mContext, "请添加封面");
                return;
            }

            // The title must be at least 5 characters after trimming, so "abcd" fails; the field's
            // hint text is used as the error message. This local title shadows the field, so the
            // article title is left untouched.
            String title = etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title) || title.length() < 5) {
                ToastUtils.showToast(mContext, etTitle.getHint().toString());
                return;
            }

            params.put("url", audioUrl);
            params.put("title", title);
            params.put("time", duration);
            params.put("cover", coverUrl);
            url = "study/v2/audio/release";
        } else if (mediaType == 2) {
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.showToast(mContext, "请添加视频");
                return;
            }
            String title = etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title) || title.length() < 5) {
                ToastUtils.showToast(mContext, etTitle.getHint().toString());
                return;
            }
            // The intro follows the same five-character rule as the title.
            String desc = etIntro.getText().toString().trim();
            if (TextUtils.isEmpty(desc) || desc.length() < 5) {
                ToastUtils.showToast(mContext, etIntro.getHint().toString());
                return;
            }
            params.put("url", videoUrl);
            params.put("title", title);
            params.put("desc", desc);
            params.put("time", duration);
            // Video posts have no cover picker, so the cover is the uploaded video URL with a
            // fixed query suffix appended.
            params.put("cover", videoUrl + "?x-oss-process=video/snapshot,t_1,w_400,ar_auto");
            url = "study/v2/video/release";
        }


        // The tag check runs after the mode checks, so a missing tag is reported only once the
        // media and text checks pass.
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.showToast(mContext, "请选择标签");
            return;
        }
        params.put("cate_id", categoryId);
        // Latitude and longitude from LocationManager are sent in their string form, and type is
        // "1" for paid posts and "0" otherwise.
        params.put("latitude", LocationManager.getInstance().getLatitude() + "");
        params.put("longitude", LocationManager.getInstance().getLongitude() + "");
        params.put("type", swPay.isChecked() ? "1" : "0");
        params.put("price", amount);

        // Create and edit share one callback. On success, article mode first removes the
        // article_title and article_content entries from AppConfig. The success screen then opens,
        // RESULT_OK is set for the caller and this screen closes. Errors only show the message.
        HttpCallback<Object> callback = new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mediaType == 0) {
                    AppConfig.remove(mContext, "article_title");
                    AppConfig.remove(mContext, "article_content");
                }
                SendSuccessActivity.start(mContext, "提交成功", "提交信息已进入审核中，请耐心等待~ 审核结果将通过通知助手通知");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }
        };
        // Edit sends a PUT whose JSON body is the params map plus the post id. A new post sends a
        // POST with the same params as form fields. Both requests run through PostRequest.execute
        // and are tracked with addDisposable.
        if (articleBean != null) {
            params.put("id", articleBean.getId());
            JsonRequest request = EasyHttp.put(url);
            request.setJsonBody(new Gson().toJson(params));
            addDisposable(((PostRequest) request).execute(callback));
        } else {
            HttpRequest request = EasyHttp.post(url);
            request.setParams(params);
            addDisposable(((PostRequest) request).execute(callback));
        }
    }


    /**
     * All of these clicks share one ClickUtils.isAllowClick(500) gate; a rejected click does
     * nothing.
     */
    @OnClick({R.id.add_cover, R.id.audition, R.id.retry, R.id.ll_tag, R.id.iv_video, R.id.tv_agree, R.id.rl_upload_voice})
    public void onViewClicked(View view) {
        if (ClickUtils.isAllowClick(500)) {
            switch (view.getId()) {
                case R.id.add_cover:
                    //添加封面
                    PictureSelectHelper.pickImage(mContext, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (result != null && !result.isEmpty()) {
                                String path = PictureSelectHelper.getPath(result.get(0));
                                ImageLoader.load(mContext, path, addCover);
                                FileCompressor.upload(mContext, path, new UploadCallback() {
                                    @Override
                                    public void onStart() {
                                        showLoadingDialog("");
                                    }

                                    @Override
                                    public void onError(String message) {
                                        ImageLoader.load(mContext, R.drawable.ic_add_pic_big, addCover);
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(String result, List<String> imagePathLists) {
                                        coverUrl = result;
                                        dismissLoadingDialog();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;
                case R.id.audition:
                    //播放或者暂停
                    if (mediaPlayer == null) {
                        break;
                    }
                    if (!mediaPlayer.isPlaying()) {
                        //播放
                        mediaPlayer.start();
                        audition.setText("暂停");
                        updatePlayProgress();
                    } else {
                        //暂停
                        mediaPlayer.pause();
                        audition.setText("播放");
                    }
                    break;
                case R.id.retry:
                    // Retry always opens the audio picker, even while a player exists, unlike the
                    // upload row.
                    pickAudio();

                    break;
                case R.id.tv_agree:
                    WebViewActivity.start(mContext, ImageUrlUtils.agreementUrl, "《发布条款》");
                    break;
                case R.id.ll_tag:
                    // The chosen tag sets both the id sent on submit and the visible label.
                    new LearnTagPopup(mContext, new LearnTagPopup.TagSelectListener() {
                        @Override
                        public void onTagSelected(LearnTagBean tag) {
                            categoryId = tag.getId();
                            tvTag.setText(tag.getName());
                        }
                    }).showPopup();

                    break;
                case R.id.rl_upload_voice:
                    if (mediaType == 0) {
                        // Opens the article editor with the current title and content and waits
                        // for its result through RxActivityResult. RESULT_OK replaces both fields.
                        // Any other result clears them for a new post but keeps them when editing,
                        // so backing out does not lose loaded content.
                        addDisposable(RxActivityResult.on(mContext)
                                .startIntent(PublishArticleActivity.newIntent(mContext, title, content))
                                .subscribe(result -> {
                                    if (result.resultCode() == RESULT_OK) {
                                        title = result.data().getStringExtra("title");
                                        content = result.data().getStringExtra("article");
                                    } else {
                                        if (articleBean == null) {
                                            title = "";
                                            content = "";
                                        }
                                    }
                                }));
                    } else if (mediaType == 1) {
                        //发布音频
                        if (mediaPlayer == null) {
                            pickAudio();
                        }
                    }

                    break;
                case R.id.iv_video:
                    //选择视频
                    pickVideo();


                    break;
            }

        }
    }

    /**
     * Picks a single video of 1 to 600 seconds, with camera recording allowed up to 780 seconds.
     * It then compresses the file, checks the output size and uploads it to obtain videoUrl.
     */
    private void pickVideo() {
        PictureSelectionModel selectionModel = PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(ImageEngineProvider.create())
                .isWeChatStyle(true);
        PictureSelectHelper.applyCommonConfig(selectionModel, mContext);
        selectionModel
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .isSingleDirectReturn(true)//单选只有一种类型选择的时候，是否直接返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横向或者纵向
                .isCamera(true)//是否显示拍照按钮 ture or false
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .isCompress(true)// 是否压缩 true or false
                .isPageStrategy(true, true)//是否开启分页策略 & 每页多少条；默认开启
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .queryMaxFileSize(100)// 只查多少M以内的图片、视频、音频  单位M

                .videoMinSecond(1)//最短视频时长
                .videoMaxSecond(10 * 60)//最大视频时长
                .recordVideoSecond(10 * 60 + 180)
                //小于100kb的图片不压缩
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            String path = PictureSelectHelper.getPath(result.get(0));
                            // LocalMedia reports duration in milliseconds, so 95000 becomes "95".
                            duration = result.get(0).getDuration() / 1000 + "";
                            ImageLoader.load(mContext, path, ivVideo);
                            ivVideoPlay.setVisibility(View.VISIBLE);
                            File file = new File(path);
                            String bitrate;

                            // 10 * 60 * 1000 is 600000 ms and 99 * 1024 * 1024 is 103809024 bytes.
                            // A 150 MB file last modified an hour ago passes both tests and gets
                            // 1024k. The same file modified a minute ago, or any file of 99 MB or
                            // less, gets 3072k.
                            if (System.currentTimeMillis() - file.lastModified() > 10 * 60 * 1000 && file.length() > 99 * 1024 * 1024) {
                                bitrate = "1024k";
                            } else {
                                bitrate = "3072k";
                            }
                            //压缩视频
                            MediaProcessor.compress(path, null, bitrate, new PictureSelectHelper.CompressListener() {

                                @Override
                                public void onCompressStart() {
                                    showLoadingDialog("");
                                }

                                @Override
                                public void onCompressProgress(float progress) {
                                    // Each progress tick calls showLoadingDialog again with the
                                    // new percentage text.
                                    showLoadingDialog("压缩中 " + progress + "%");
                                }


                                @Override
                                public void onCompressFinish(boolean isCompress, String outputFile1, String outputFile3, String duration) {
                                    // Only outputFile1 is used as the compressed file. 100 * 1024
                                    // * 1024 is 104857600 bytes; a larger output resets the image,
                                    // hides the play icon and stops without uploading, which
                                    // leaves videoUrl unchanged.
                                    File outFile = new File(outputFile1);
                                    if (outFile.length() > 100 * 1024 * 1024) {
                                        ToastUtils.showError(mContext, "只能上传小于100M大小的文件");
                                        ImageLoader.load(mContext, R.drawable.ic_add_pic, ivVideo);
                                        ivVideoPlay.setVisibility(View.GONE);
                                        dismissLoadingDialog();
                                        return;
                                    }
                                    //上传
                                    FileCompressor.upload(mContext, outputFile1, new UploadCallback() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onError(String message) {
                                            ToastUtils.showError(mContext, message);
                                            ImageLoader.load(mContext, R.drawable.ic_add_pic, ivVideo);
                                            ivVideoPlay.setVisibility(View.GONE);
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onSuccess(String result, List<String> imagePathLists) {
                                            videoUrl = result;
                                            dismissLoadingDialog();
                                        }
                                    });

                                }
                            });


                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Picks a single audio file without compression, then checks its extension and size. It runs
     * MediaProcessor.upload on the local file, previews the processed result and uploads that
     * result to obtain audioUrl.
     */
    private void pickAudio() {
        PictureSelectionModel selectionModel = PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofAudio())
                .imageEngine(ImageEngineProvider.create())
                .isWeChatStyle(true);
        PictureSelectHelper.applyCommonConfig(selectionModel, mContext);
        selectionModel
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .isSingleDirectReturn(true)//单选只有一种类型选择的时候，是否直接返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横向或者纵向
                .isCamera(true)//是否显示拍照按钮 ture or false
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .isCompress(false)// 是否压缩 true or false
                .isPageStrategy(true, true)//是否开启分页策略 & 每页多少条；默认开启
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .queryMaxFileSize(100)// 只查多少M以内的图片、视频、音频  单位M

                .videoMinSecond(1)//最短视频时长
                .videoMaxSecond(30 * 60)//最大视频时长
                .recordVideoSecond(30 * 60)
                //小于100kb的图片不压缩
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            String path = PictureSelectHelper.getPath(result.get(0));
                            // The extension test is case-sensitive and looks only at the end of
                            // the path, so "clip.MP3" is rejected while "clip.mp3" passes.
                            if (!path.endsWith(".wav")
                                    && !path.endsWith(".amr")
                                    && !path.endsWith(".mp3")
                                    && !path.endsWith(".ogg")
                                    && !path.endsWith(".aac")
                                    && !path.endsWith(".ac3")) {

                                ToastUtils.showToast(mContext, "不支持此格式音频，仅支持.wav .amr .mp3 .ogg .aac .ac3格式");
                                Toast.makeText(mContext, "不支持此格式音频，仅支持.wav .amr .mp3 .ogg .aac .ac3格式", Toast.LENGTH_LONG).show();
                                return;
                            }

                            File file = new File(path);
                            // Files over 104857600 bytes (100 * 1024 * 1024) are rejected before
                            // any processing.
                            if (file.length() > 100 * 1024 * 1024) {
                                ToastUtils.showError(mContext, "只能上传小于100M大小的文件");
                                return;
                            }
                            // The dialog is shown before processing starts and is shown again with
                            // each percentage. Both error paths dismiss it, and the upload success
                            // path dismisses it after audioUrl is set.
                            showLoadingDialog("");
                            addDisposable(MediaProcessor.upload(path, new MediaProcessor.UploadListener() {
                                @Override
                                public void onProgress(int percent) {
                                    showLoadingDialog("处理中" + percent + "%");
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onSuccess(String newPath) {
                                    // The processed local file is previewed at once while the same
                                    // path is uploaded. audioUrl is filled only when the upload
                                    // succeeds, so a submit made during the upload is refused for
                                    // missing audio.
                                    prepareAudio(newPath);
                                    FileCompressor.upload(mContext, newPath, new UploadCallback() {
                                        @Override
                                        public void onStart() {
                                            showLoadingDialog("");
                                        }

                                        @Override
                                        public void onError(String message) {
                                            ToastUtils.showError(mContext, message);
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onSuccess(String result, List<String> imagePathLists) {
                                            audioUrl = result;
                                            dismissLoadingDialog();
                                        }
                                    });
                                }
                            }));

                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Chooses the view endpoint by mode and fetches the post by id, then passes the article, audio
     * or video part of the response to fillFromBean. Any other mode sends the GET to an empty
     * path.
     */
    private void loadArticleDetail(String articleId) {
        String url;
        if (mediaType == 0) {
            url = "study/v2/article/view";
        } else if (mediaType == 1) {
            url = "study/v2/audio/view";
        } else if (mediaType == 2) {
            url = "study/v2/video/view";
        } else {
            url = "";
        }
        HttpRequest request = EasyHttp.get(url);
        request.addParam("id", articleId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean data) {
                if (mediaType == 0) {
                    fillFromBean(data.getArticle());
                } else if (mediaType == 1) {
                    fillFromBean(data.getAudio());
                } else if (mediaType == 2) {
                    fillFromBean(data.getVideo());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Formats milliseconds as minutes and seconds, and minutes are not capped at 59. For example,
     * 125500 ms gives 125 s and "02:05", and 3725000 ms gives "62:05".
     */
    private String formatDuration(int duration) {
        int second = duration / 1000;
        return String.format("%02d:%02d",
                (second / 60),
                (second % 60)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here and the field is cleared.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clears the picture selector's cache directory when the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
    }

    @Override
    protected void onStop() {
        // Pausing on stop keeps the player prepared. The pending progress callback then sees that
        // it is not playing and resets the button text.
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Shows position/total and posts itself again every 200 ms while playing; at 65000 ms of
     * 125500 the label reads "01:05/02:05". When playback ends or pauses, the last callback sets
     * the button back to 播放 and leaves the label at the values captured before the delay.
     */
    public void updatePlayProgress() {
        if (mediaPlayer != null) {
            int current = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            tvUploadVoice.setText(formatDuration(current) + "/" + formatDuration(total));
            tvUploadVoice.postDelayed(() -> {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    updatePlayProgress();
                } else {
                    audition.setText("播放");
                    tvUploadVoice.setText(formatDuration(current) + "/" + formatDuration(total));
                }
            }, 200);
        }
    }

}
