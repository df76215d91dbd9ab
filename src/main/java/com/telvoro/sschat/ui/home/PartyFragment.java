/*
 * Runs the party home screen: a horizontal category strip, four list pages in a ViewPager with
 * matching tab headers, a create button and a location picker. loadData builds the adapters and
 * pages, then calls loadCategories, which fetches categories and puts an "all" entry first.
 * Choosing a category posts that PartyClassify on EventBus, and an "UpdateLocation" post refreshes
 * the district label. Every click enters onViewClicked, which wraps dispatchClick in a join point
 * and PartyClickWrapper and passes them to SingleClickAspect. dispatchClick runs only if the
 * aspect proceeds that join point.
 */
package com.telvoro.sschat.ui.home;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseFragment;
import com.milelia.AddressPickerPopup;
import com.view.DragFloatImageView;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyClassify;
import com.telvoro.sschat.ui.home.party.MyPartyActivity;
import com.telvoro.sschat.ui.home.party.PartyCreateActivity;
import com.telvoro.sschat.ui.home.party.PartyListFragment;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ToastUtils;

public class PartyFragment extends BaseFragment {
    private static Annotation singleClickAnnotation;
    /**
     * Built once by the static initializer; each click creates a new dynamic join point from it.
     */
    private static JoinPoint.StaticPart onViewClickedPart = null;

    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(com.telvoro.maplib.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.create_party)
    DragFloatImageView createParty;
    @BindView(R.id.locationTv)
    TextView locationTv;

    private List<RelativeLayout> tabLayouts = new ArrayList<>();
    private RecyclerArrayAdapter<PartyClassify> classifyAdapter;
    private List<PartyClassify> classifies = new ArrayList<>();
    private List<String> sortOptions = new ArrayList<>();
    private List<Fragment> fragments;
    @BindView(R.id.ll_tab1)
    RelativeLayout llTab1;
    @BindView(R.id.ll_tab2)
    RelativeLayout llTab2;
    @BindView(R.id.ll_tab3)
    RelativeLayout llTab3;
    @BindView(R.id.ll_tab4)
    RelativeLayout llTab4;

    static {
        // Runs at class load, so onViewClickedPart is set before any click can reach
        // onViewClicked.
        initJoinPoints();
    }

    // Describes the execution of onViewClicked for the @SingleClick aspect
    private static void initJoinPoints() {
        // The signature strings describe onViewClicked(View view) returning void; renaming that
        // method or changing its parameters leaves them out of step.
        Factory factory = new Factory("PartyFragment.java", PartyFragment.class);
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.home.PartyFragment",
                        "android.view.View", "view", "", "void"), 195);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_party;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        // The @Subscribe method onEventMainThread only gets posts after this fragment is
        // registered.
        registerEventBus();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Created on the first location click and reused after that, so the listener attached when it
     * was built stays in place.
     */
    private AddressPickerPopup addressPicker;

    protected void loadCategories() {

        // Uses cache-then-remote mode, so onSuccess can run for cached data and again for a
        // different fresh response; each call rebuilds the adapter contents from scratch.
        addDisposable(EasyHttp.get("party/v1/rendezvous_cat_list")
                .url("party/v1/rendezvous_cat_list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<PartyClassify>>() {
                    @Override
                    public void onSuccess(List<PartyClassify> result) {
                        // The callback's own list becomes classifies, and the "all" entry goes in
                        // at index 0. Adapter positions then equal indexes into classifies, which
                        // the item click listener relies on. For example, three fetched categories
                        // give four entries, with "all" at position 0.
                        classifies = result;
                        PartyClassify partyClassify = new PartyClassify();
                        partyClassify.setDrawable(R.drawable.ic_party_all);
                        // The "all" entry has an empty id and only a drawable, so setData falls
                        // back to the local icon.
                        partyClassify.setId("");
                        classifies.add(0, partyClassify);

                        classifyAdapter.clear();
                        classifyAdapter.addAll(classifies);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                        // The empty text appears only while there are no categories, so a failed
                        // refresh leaves a list already on screen in place.
                        if (classifies.size() == 0) {
                            mRecyclerView.setEmptyText(R.id.tv_content, e.getMessage());
                        }
                    }
                }));
    }

    @Override
    protected void loadData() {
        createParty.setPlace(2);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
        // classifyAdapter is assigned here; loadCategories uses it in onSuccess, which is why
        // loadData calls it last.
        mRecyclerView.setAdapterWithProgress(classifyAdapter = new RecyclerArrayAdapter<PartyClassify>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PartyClassifyViewHolder(parent);
            }
        });

        // Clears every choice and then marks one, so at most one category is chosen. Tapping
        // position 2 marks classifies[2], posts that object to subscribers and redraws the strip
        // so its marker shows.
        classifyAdapter.setOnItemClickListener(position -> {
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

        sortOptions.add("最近距离");
        sortOptions.add("最快开始");
        sortOptions.add("最多参与");
        sortOptions.add("信誉最高");

        // The page arguments 1 to 4 follow the order of ll_tab1 to ll_tab4 and selectTab indexes 0
        // to 3.
        fragments = new ArrayList<>();
        fragments.add(PartyListFragment.newInstance(1));
        fragments.add(PartyListFragment.newInstance(2));
        fragments.add(PartyListFragment.newInstance(3));
        fragments.add(PartyListFragment.newInstance(4));

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit of size - 1, here 3, keeps all four pages attached, so swiping never recreates
        // them.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the tab highlight the same way a tab click does.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Cleared before refilling, so the list holds exactly four tabs, with index i matching
        // page i.
        tabLayouts.clear();
        tabLayouts.add(llTab1);
        tabLayouts.add(llTab2);
        tabLayouts.add(llTab3);
        tabLayouts.add(llTab4);

        // Must come after tabLayouts is filled, because selectTab styles only the tabs in that
        // list.
        selectTab(0);
        loadCategories();
    }

    /**
     * Expects each tab's first child to be a TextView, because of the cast. selectTab(2) marks
     * llTab3 selected and bold, clears the other three and shows page 2.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabLayouts.size(); i++) {
            RelativeLayout relativeLayout = tabLayouts.get(i);
            TextView textView = (TextView) relativeLayout.getChildAt(0);
            relativeLayout.setSelected(i == position);
            textView.getPaint().setFakeBoldText(i == position);
        }
        mViewPager.setCurrentItem(position);
    }

    class PartyClassifyViewHolder extends BaseViewHolder<PartyClassify> {

        private ImageView imageView;
        private ImageView choiceView;

        public PartyClassifyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_classify);

            imageView = (ImageView) findViewById(R.id.image);
            choiceView = (ImageView) findViewById(R.id.party_choice);
        }

        @Override
        public void setData(PartyClassify data) {
            super.setData(data);
            // A remote image in classX wins. Otherwise a non-zero drawable is loaded. If there is
            // neither, no load is started.
            if (!TextUtils.isEmpty(data.getClassX())) {
                ImageLoader.load(activity, data.getClassX(), imageView);
            } else if (data.getDrawable() != 0) {
                ImageLoader.load(activity, data.getDrawable(), imageView);
            }

            // Only the chosen category shows its choice marker.
            if (data.isChoice()) {
                choiceView.setVisibility(View.VISIBLE);
            } else {
                choiceView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object data) {
        if (data instanceof String) {
            String push = (String) data;
            if ("UpdateLocation".equals(push)) {
                if (!TextUtils.isEmpty(LocationManager.getInstance().getDistrict()))
                    locationTv.setText(LocationManager.getInstance().getDistrict());
            }
        }
    }

    /**
     * PartyFragment_ViewBinding attaches a listener to each of these seven views, and every
     * listener calls this method.
     */
    @OnClick({R.id.create_party, R.id.locationLl,R.id.ll_my_party, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4})
    @SingleClick
    public void onViewClicked(View view) {
        try {
            // The fragment is both the executing object and the target, and the clicked view is
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order fragment, view, join point must match the casts in PartyClickWrapper.run.
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PartyClickWrapper(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = PartyFragment.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // The aspect receives the join point and the annotation; proceeding calls the
            // closure's run, which reaches dispatchClick.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows checked exceptions from reflection or the aspect unchanged, without
            // wrapping them.
            throw sneakyThrow(throwable);
        }
    }

    // The actual click handling, run by the @SingleClick aspect through PartyClickWrapper
    static final void dispatchClick(PartyFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.create_party:
                fragment.startActivityForResult(new Intent(fragment.activity, PartyCreateActivity.class), 999);
                break;
            case R.id.locationLl:
                // These are read on every click but used only when the picker is first built.
                String provinceName = LocationManager.getInstance().getProvince();
                String cityName = LocationManager.getInstance().getCity();
                String districtName = LocationManager.getInstance().getDistrict();
                if (fragment.addressPicker == null) {
                    fragment.addressPicker = new AddressPickerPopup(fragment.activity, provinceName, cityName, districtName);
                    fragment.addressPicker.setOnAddressSelectedListener((address, provinceId, cityId, areaId) -> {
                        // The last space-separated part becomes the label. "Province City
                        // District" shows "District". A string of only spaces splits to an empty
                        // array, which the length check skips.
                        String[] addresses = address.split(" ");
                        if (addresses.length > 0) {
                            String addressString = addresses[addresses.length - 1];
                            // Picking the name already shown changes nothing and starts no
                            // geocode.
                            if (addressString.equals(fragment.locationTv.getText().toString()))
                                return;
                            fragment.locationTv.setText(addressString);
                            // The full picked name is geocoded without a city limit. The geocode
                            // runs asynchronously. GeocodeResultListener handles the result.
                            GeocodeSearch geocodeSearch = new GeocodeSearch(fragment.activity);
                            geocodeSearch.setOnGeocodeSearchListener(new GeocodeResultListener(fragment));
                            GeocodeQuery query = new GeocodeQuery(address, "");
                            geocodeSearch.getFromLocationNameAsyn(query);
                        }

                    });
                }

                // Shown on every click, whether new or reused.
                fragment.addressPicker.show();
                break;
            case R.id.ll_my_party:
                fragment.startActivity(MyPartyActivity.class);
                break;
            // Tab ids map to page indexes 0 to 3, in the same order as fragments and tabLayouts.
            case R.id.ll_tab1:
                fragment.selectTab(0);
                break;
            case R.id.ll_tab2:
                fragment.selectTab(1);
                break;
            case R.id.ll_tab3:
                fragment.selectTab(2);
                break;
            case R.id.ll_tab4:
                fragment.selectTab(3);
                break;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable leaves unchecked. The method never returns,
        // and the RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
