/*
 * Shows one archive's avatar and title and asks for either a password or a payment before opening
 * it. The constructor stores the bean, assigns the views through goto__2 and then binds the data.
 * A tap on the open button sends a GET to group/v1/archive with the archive id, the public flag
 * and either the typed password or null for paid archives. On success the fetched archive is
 * copied into the stored bean, RecordActivity is started with it and try__2 is called; on failure
 * the error message is shown as a toast.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;
import com.telvoro.talkmoney.ui.group.archive.RecordActivity;
import com.zhouyou.http.EasyHttp;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class ArchivePwdPopup extends BasePopupWindow {

    private ImageView avatarView;
    private TextView titleView;
    private TextView closeView;
    private TextView openView;
    private EditText pwdInput;
    private TextView priceView;
    /**
     * Shared with the request callback, which writes the server's archive into this same object
     * before it is handed to RecordActivity.
     */
    ArchhiveListBean archiveBean;


    public ArchivePwdPopup(Context context, ArchhiveListBean bean) {
        super(context);

        archiveBean   = bean;
        initViews();
        // Must run after initViews, because bindData writes to the view fields that initViews
        // assigns.
        bindData(bean);
    }


    /**
     * The id and the public flag arrive as strings built by concatenating with "", so a numeric id
     * of 12 is sent as "12"; pwd is null for paid archives.
     */
    private void requestArchive(String archiveId, String publicc, String pwd) {
        EasyHttp.get("group/v1/archive")
                .params("archive_id", archiveId)
                .params("public", publicc)
                .params("password", pwd)
                .execute(new HttpCallback<ArchhiveListBean>() {
                    @Override
                    public void onSuccess(ArchhiveListBean data) {
                        // Only the archive field is taken from the response; the rest of the bean
                        // keeps the list data given to the constructor.
                        archiveBean.setArchive(data.getArchive());
                        break__2().startActivity(RecordActivity.newArchiveIntent(break__2(),
                                archiveBean, 4, null));
                        try__2();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(break__2(), e.getMessage());
                    }
                });

    }

    private void bindData(ArchhiveListBean dt) {
        ImageLoader.load(break__2(),dt.getHead_image(),avatarView);
        titleView.setText(dt.getTitle());
        // A pay value of 1 selects payment mode: the password field is hidden, the price line is
        // shown and the request goes out without a password. Any other value keeps password mode.
        if (dt.getPay() == 1) {
            priceView.setVisibility(View.VISIBLE);
            pwdInput.setVisibility(View.GONE);
            // With a price of 5, the 5 replaces %s in the format text.
            priceView.setText(String.format("该文档需要支付%s随聊券", dt.getPrice()));
            openView.setText("去支付");
            openView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ClickUtils.isFastClick rejects the tap, before any
                    // request is sent.
                    if (!ClickUtils.isFastClick()) return;
                    final String pwd = pwdInput.getText().toString().trim();
                    requestArchive(dt.getArchive_id()+"", dt.getPublicX()+"", null);
                }
            });
        } else {
            openView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    final String pwd = pwdInput.getText().toString().trim();
                    // The typed password is trimmed, so leading and trailing spaces are not sent.
                    requestArchive(dt.getArchive_id()+"", dt.getPublicX()+"", pwd);
                }
            });
        }
    }

    private void initViews() {
        avatarView = goto__2(R.id.headImage);
        titleView = goto__2(R.id.name);
        pwdInput = goto__2(R.id.pwd_input);
        priceView = goto__2(R.id.pay_input);
        closeView = goto__2(R.id.close);
        openView = goto__2(R.id.open);
        closeView.setOnClickListener(view -> try__2());
    }

    @Override
    public View do__4() {
        return new__3(R.layout.popup_achive_pwd);
    }

}
