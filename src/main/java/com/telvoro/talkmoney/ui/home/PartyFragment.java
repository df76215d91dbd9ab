/*
 * Shows the party home screen: a horizontal strip of party categories loaded over HTTP, four tabs
 * tied to a ViewPager of four PartyListFragment pages, a location label and buttons that open
 * party screens. initView builds the category adapter, the pages and the tab list, selects tab 0
 * and then calls loadClassifies. Its callback fills the shared classifies list, which the category
 * click handler indexes by position. Tab clicks and page swipes both go through selectTab, so the
 * highlighted tab and the shown page stay in step. Picking a category posts it on the EventBus,
 * and a String "UpdateLocation" event refreshes the location label.
 */
package com.telvoro.talkmoney.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.base.BaseFragment;
import com.base.BasePresenter;
import com.milelia.AddressPickerPopup;
import com.view.DragFloatImageView;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyClassify;
import com.telvoro.talkmoney.ui.home.party.MyPartyActivity;
import com.telvoro.talkmoney.ui.home.party.PartyCreateActivity;
import com.telvoro.talkmoney.ui.home.party.PartyListFragment;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.GetRequest;

public class PartyFragment extends BaseFragment {


    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(R.id.ll_tab1)
    RelativeLayout llTab1;
    @BindView(R.id.ll_tab2)
    RelativeLayout llTab2;
    @BindView(R.id.ll_tab3)
    RelativeLayout llTab3;
    @BindView(R.id.ll_tab4)
    RelativeLayout llTab4;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.create_party)
    DragFloatImageView createParty;
    @BindView(R.id.locationTv)
    TextView locationTv;

    /**
     * Holds the four tab layouts in page order, so index i here is ViewPager page i; selectTab
     * relies on this order.
     */
    private List<RelativeLayout> tabLayouts = new ArrayList<>();
    /**
     * Starts empty and, once loaded, holds the extra leading entry at index 0; onError uses
     * emptiness to tell that nothing has loaded yet.
     */
    private List<PartyClassify> classifies = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private RecyclerArrayAdapter<PartyClassify> classifyAdapter;

    /**
     * Marks only tab i selected and bold, then shows page i. Each tab layout's first child must be
     * a TextView or the cast fails. While tabLayouts is empty, only the page changes.
     */
    private void selectTab(int i) {
        for (int j = 0; j < tabLayouts.size(); j++) {
            RelativeLayout layout = tabLayouts.get(j);
            TextView textView = (TextView) layout.getChildAt(0);
            layout.setSelected(j == i);
            textView.getPaint().setFakeBoldText(j == i);
        }
        mViewPager.setCurrentItem(i);
    }

    class ClassifyViewHolder extends BaseViewHolder<PartyClassify> {
        /**
         * Field initializers run after super(parent, R.layout.item_party_classify) returns, so
         * these lookups happen once that constructor has finished.
         */
        private ImageView imageView = (ImageView) else__2(R.id.image);
        private ImageView choiceView = (ImageView) else__2(R.id.party_choice);

        public ClassifyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_classify);
        }

        @Override
        public void this__2(PartyClassify data) {
            super.this__2(data);
            // A non-empty getClassX wins over getDrawable, and a drawable of 0 counts as none. The
            // leading entry built in loadClassifies has only a drawable, so it takes the second
            // branch.
            if (!TextUtils.isEmpty(data.getClassX())) {
                ImageLoader.load(PartyFragment.this.context, data.getClassX(), imageView);
            } else if (data.getDrawable() != 0) {
                ImageLoader.load(PartyFragment.this.context, data.getDrawable(), imageView);
            }
            // Set both ways because holders are reused for other positions; setting only VISIBLE
            // would leave the marker on reused cells.
            if (data.isChoice()) {
                choiceView.setVisibility(View.VISIBLE);
            } else {
                choiceView.setVisibility(View.GONE);
            }
        }
    }

    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_party;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAddressPopup();
    }

    @Override
    protected void listenerEvent() {

    }


    @Override
    protected void initView() {
        createParty.setPlace(2);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.do__4(new SpaceViewItemLine(4));
        // classifyAdapter is assigned inside this call, so it exists before the click handler
        // below and before loadClassifies at the end of initView uses it.
        mRecyclerView.setAdapterWithProgress(classifyAdapter = new RecyclerArrayAdapter<PartyClassify>(context) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new ClassifyViewHolder(parent);
            }
        });

        // position indexes classifies directly, so classifies must keep the adapter's item order;
        // negative positions are ignored. A tap clears every choice, marks one, posts that
        // PartyClassify on the default EventBus and rebinds all cells so only its marker shows.
        // Example: tapping position 0 after a load picks the leading entry.
        classifyAdapter.b(position -> {
            if (position < 0) {
                return;
            }
            for (PartyClassify classify : classifies) {
                classify.setChoice(false);
            }
            classifies.get(position).setChoice(true);
            EventBus.getDefault().post(classifies.get(position));
            classifyAdapter.notifyDataSetChanged();
        });

        tabTitles.add("\u6700\u8fd1\u8ddd\u79bb");
        tabTitles.add("\u6700\u5feb\u5f00\u59cb");
        tabTitles.add("\u6700\u591a\u53c2\u4e0e");
        tabTitles.add("\u4fe1\u8a89\u6700\u9ad8");


        // Page i holds PartyListFragment.newInstance(i + 1), so tab index 2 shows the list created
        // with 3.
        fragments = new ArrayList<>();
        fragments.add(PartyListFragment.newInstance(1));
        fragments.add(PartyListFragment.newInstance(2));
        fragments.add(PartyListFragment.newInstance(3));
        fragments.add(PartyListFragment.newInstance(4));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        // A limit of size - 1, here 3, keeps all four pages alive whichever one is shown.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clearing first keeps exactly four entries if initView runs again on this instance, so
        // indexes still match pages.
        tabLayouts.clear();
        tabLayouts.add(llTab1);
        tabLayouts.add(llTab2);
        tabLayouts.add(llTab3);
        tabLayouts.add(llTab4);
        selectTab(0);
        loadClassifies();
    }


    /**
     * Receives every posted object on the main thread, since it may set locationTv; only the
     * String "UpdateLocation" is acted on, and an empty address leaves the label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof String && "UpdateLocation".equals(event.toString())) {
            if (!TextUtils.isEmpty(LocationManager.getInstance().getAddress()))
                locationTv.setText(LocationManager.getInstance().getAddress());
        }
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.create_party, R.id.locationLl
            , R.id.ll_my_party})
    public void onViewClicked(View view) {
        // Handles the click only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_tab1:
                selectTab(0);
                break;
            case R.id.ll_tab2:
                selectTab(1);
                break;
            case R.id.ll_tab3:
                selectTab(2);
                break;
            case R.id.ll_tab4:
                selectTab(3);
                break;
            case R.id.create_party:
                startActivityForResult(new Intent(context, PartyCreateActivity.class), 999);
                break;
            case R.id.locationLl: {
                String province = LocationManager.getInstance().getProvince();
                String city = LocationManager.getInstance().getCity();
                String address = LocationManager.getInstance().getAddress();
                // The popup is built on the first click with the province, city and address known
                // at that moment; later clicks reuse it and its listener.
                if (addressPopup == null) {
                    addressPopup = new AddressPickerPopup(context, province, city, address);
                    addressPopup.setAreaChangeListener((areaName, provinceData, cityData, areaData) -> {
                        // The last space-separated token becomes the label: "P C D" gives "D". A
                        // name made only of spaces splits to an empty array and is ignored.
                        // Picking the name already shown returns early, so no geocode request is
                        // made.
                        String[] arrays = areaName.split(" ");
                        if (arrays.length > 0) {
                            String locationAddress = arrays[arrays.length - 1];
                            if (locationAddress.equals(locationTv.getText().toString())) {
                                return;
                            }
                            locationTv.setText(locationAddress);
                            //根据地址获取经纬度
                            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
                            geocodeSearch.setOnGeocodeSearchListener(new PartyGeocodeSearchListener(PartyFragment.this));
                            // Geocodes the full picked name without a city limit. The result goes to
                            // PartyGeocodeSearchListener, which holds this fragment.
                            GeocodeQuery query = new GeocodeQuery(areaName, "");
                            geocodeSearch.getFromLocationNameAsyn(query);
                        }
                    });
                }
                addressPopup.show();
            }
            break;
            case R.id.ll_my_party:
                this.openActivity(MyPartyActivity.class);
                break;
        }
    }


    private AddressPickerPopup addressPopup;

    protected void loadClassifies() {
        HttpRequest request = EasyHttp.get("party/v1/rendezvous_cat_list");
        request.tag("party/v1/rendezvous_cat_list");
        ((GetRequest) request).cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addSubscription(((GetRequest) request).execute(new HttpCallback<List<PartyClassify>>() {
            @Override
            public void onSuccess(List<PartyClassify> data) {
                // Replaces classifies with the response and inserts a new leading entry, so
                // adapter position 0 is that entry and loaded item n sits at n + 1. Clearing the
                // adapter first means a repeated success replaces the strip instead of appending
                // to it.
                classifies = data;
                // Leading "all" entry shown before the loaded categories
                PartyClassify classify = new PartyClassify();
                classify.setDrawable(R.drawable.ic_party_all);
                classify.setId("");
                classifies.add(0, classify);
                classifyAdapter.clear();
                classifyAdapter.class__2(classifies);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(context, e.getMessage());
                // classifies is empty only before any success, because each success leaves at
                // least the leading entry. So the error goes to mRecyclerView only when no
                // categories are shown, and a later failure keeps the current strip.
                if (classifies.size() == 0) {
                    mRecyclerView.class__2(R.id.tv_content, e.getMessage());
                }
            }
        }));
    }
}
