/*
 * Lists groups near the device, fetched from "group/v1/nearby_group" using the longitude and
 * latitude held by LocationManager. The ListActivity base drives it. init sets the title, the item
 * click and the right-hand "创建群聊" action. loadData fetches a page and hands it to onDataLoaded
 * with the empty-state text. GroupViewHolder binds each row's image, name, description, distance
 * and member count. A tap opens the group detail screen using both the group's groupid and its
 * numeric id.
 */
package com.telvoro.sschat.ui.group;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aop.SingleClick;
import com.base.ListActivity;
import com.telvoro.maplib.LocationManager;
import com.telvoro.maplib.NavigationUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * des: 附近的群
 */
public class NearGroupActivity extends ListActivity<GroupInfoBean> {

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        setTitle("附近的群");
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //通过id跳转进详情
                startActivity(StrangeGroupInfoActivity.createIntentFromIds(mContext, dataList.get(position).getGroupid(),dataList.get(position).getId()));
            }
        });
        initRefreshListener();
        setRightTitle("创建群聊");
    }

    @Override
    protected void loadData() {
        // The coordinates are read from LocationManager on each load and sent as strings.
        GetRequest request = (GetRequest) EasyHttp.get("group/v1/nearby_group")
                .addParam("longitude", LocationManager.getInstance().getLongitude() + "")
                .addParam("latitude", LocationManager.getInstance().getLatitude() + "");
        addDisposable(request.execute(new HttpCallback<List<GroupInfoBean>>() {
            @Override
            public void onSuccess(List<GroupInfoBean> groupInfoBeans) {
                // The list and its empty state are left to the base class, which shows "暂无附近的群"
                // when nothing is near.
                onDataLoaded(groupInfoBeans, "暂无附近的群");
            }

            @Override
            public void onError(ApiException e) {
                // A failure only shows the message. The request is not retried, and the list is
                // left as it was.
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        ActivityNavigator.openCreateGroup(null);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(parent, R.layout.item_near_group);
    }

    private class GroupViewHolder extends BaseViewHolder<GroupInfoBean> {
        private ImageView groupImage;
        private TextView descView;

        public GroupViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            groupImage = (ImageView) getView(R.id.iv_group_img);
            descView = (TextView) getView(R.id.tv_group_desc);
        }

        @Override
        public void setData(GroupInfoBean data) {
            super.setData(data);
            ImageLoader.load(mContext, data.getHead_image(), groupImage);
            setText(R.id.tv_group_name, data.getGroup_name());
            // TextUtils.isEmpty covers both null and "", so either case shows the placeholder
            // text.
            if (TextUtils.isEmpty(data.getDesc())) {
                descView.setText("商盟简介：暂无简介");
            } else {
                descView.setText("商盟简介：" + data.getDesc());
            }
            // Distance is computed from the group's stored coordinates relative to the current
            // location.
            setText(R.id.tv_location_distance, NavigationUtils.distanceFromCurrentStrings(data.getLatitude(), data.getLongitude()));
            setText(R.id.tv_join_num, data.getNum() +  "人");
        }
    }
}
