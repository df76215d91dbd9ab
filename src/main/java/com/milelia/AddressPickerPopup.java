/*
 * A bottom popup that lets the user pick a province, then a city, then a district from a
 * three-level AreaBean tree fetched over HTTP. A TabLayout with three tabs picks which level's
 * entries are copied into the shared currentItems list that the inner adapter renders. Tapping a
 * row stores that level's pick, clears deeper picks and moves to the next tab, whose listener
 * reloads the list. The confirm label changes color once the pick can be confirmed, and confirm()
 * reports the selection to the listener. Labels passed to the four-argument constructor are
 * matched against the loaded tree to preselect entries.
 */
package com.milelia;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.bean.AreaBean;
import com.google.android.material.tabs.TabLayout;
import com.yuan.basemodule.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationFactory.Builder;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.InterpolatorType;
import unnamed.JsonConverter;
import unnamed.SlideDirection;
import unnamed.ToastUtils;

public class AddressPickerPopup extends BasePopupWindow implements View.OnClickListener {

	private TabLayout tabLayout;

	/**
	 * Row text uses selectedTextColor for the entry matching this level's pick; the confirm label
	 * switches between hintTextColor and confirmTextColor to show whether confirm() can finish.
	 */
	private int selectedTextColor = Color.parseColor("#50AA00");
	private int normalTextColor = Color.parseColor("#262626");
	private int hintTextColor = Color.parseColor("#7F7F7F");
	private int confirmTextColor = Color.parseColor("#50AA00");

	/**
	 * Placeholder tab titles; a tab shows the picked label instead, and the deeper tabs get these
	 * back whenever a shallower level is picked again.
	 */
	private String provinceTabTitle = "省份";
	private String cityTabTitle = "城市";
	private String districtTabTitle = "区县";


	/**
	 * Positions of the picks within their level's list, used only to scroll when a level is shown;
	 * picking a province or city resets the deeper indexes to 0.
	 */
	private int provinceIndex = 0, cityIndex = 0, districtIndex = 0;

	/**
	 * Top-level tree from the server; each AreaBean's getList() holds its children, and is null or
	 * empty for an entry with no children.
	 */
	private List<AreaBean> provinces;
	/**
	 * Rows the adapter shows; refilled in place with clear and addAll, so the adapter keeps
	 * reading the same list object.
	 */
	private List<AreaBean> currentItems;
	/**
	 * Current pick per level; picking a province or city sets the deeper picks back to null.
	 */
	private AreaBean selectedProvince, selectedCity, selectedDistrict;

	private AreaAdapter adapter;
	private TextView confirmButton;
	private YCRefreshView refreshView;
	private OnAddressSelectedListener listener;

	private Context context;

	private String areaUrl = "member/v1/member_address/ajax_area";

	/**
	 * Labels to preselect, set only by the four-argument constructor and read once when the tree
	 * arrives.
	 */
	private String initialProvince, initialCity, initialDistrict;

	/**
	 * 不显示初始默认选项
	 */
	public AddressPickerPopup(BaseActivity context) {
		super(context);
		initView(context);
	}

	/**
	 * 显示初始默认选项
	 */
	public AddressPickerPopup(BaseActivity context, String province, String city, String district) {
		super(context);
		initView(context);
		// These still come before loading, because initView only posts loadAreas to the view's
		// queue, so it runs after the constructor has returned.
		initialProvince = province;
		initialCity = city;
		initialDistrict = district;
	}

	/**
	 * Inflates the layout, adds the three tabs, wires the list to the adapter, then defers the
	 * first fetch with post instead of starting it inside the constructor.
	 */
	private void initView(BaseActivity baseActivity) {
		setContentView(R.layout.address_picker_view);
		context = baseActivity;
		provinces = new ArrayList<>();
		currentItems = new ArrayList<>();
		findViewById(R.id.close).setOnClickListener(this);
		confirmButton = findViewById(R.id.tvSure);
		confirmButton.setTextColor(hintTextColor);
		confirmButton.setOnClickListener(this);
		tabLayout = findViewById(R.id.tlTabLayout);
		tabLayout.addTab(tabLayout.newTab().setText(provinceTabTitle));
		tabLayout.addTab(tabLayout.newTab().setText(cityTabTitle));
		tabLayout.addTab(tabLayout.newTab().setText(districtTabTitle));
		tabLayout.addOnTabSelectedListener(tabSelectedListener);
		refreshView = findViewById(R.id.rvList);
		refreshView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new AreaAdapter();
		refreshView.setAdapterWithProgress(adapter);

		refreshView.post(() -> loadAreas(baseActivity));
	}

	/**
	 * Shows the activity's loading dialog, requests the tree with type=1 tagged by its URL, and
	 * registers the request with the activity's addDisposable; the callbacks below close the
	 * dialog.
	 */
	private void loadAreas(BaseActivity baseActivity) {
		baseActivity.showLoadingDialog("");
		baseActivity.addDisposable(EasyHttp.get(areaUrl)
				.params("type", "1")
				.tag(areaUrl)
				// 缓存模式
				.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
				.setConverter(new JsonConverter())
				.execute(new HttpCallback<List<AreaBean>>() {
					@Override
					public void onSuccess(List<AreaBean> list) {
						baseActivity.dismissLoadingDialog();
						if (list != null) {
							provinces = list;
							// 默认选项显示
							if (!TextUtils.isEmpty(initialProvince)) {
								for (int p = 0; p < provinces.size(); p++) {
									if (initialProvince.equals(provinces.get(p).getLabel())) {
										selectedProvince = provinces.get(p);
										provinceIndex = p;
										tabLayout.getTabAt(0).setText(initialProvince);
										if (selectedProvince.getList() == null || selectedProvince.getList().size() == 0) {
											confirmButton.setTextColor(confirmTextColor);
										}

										if (!TextUtils.isEmpty(initialCity) && selectedProvince.getList() != null) {
											List<AreaBean> cities = selectedProvince.getList();
											for (int c = 0; c < cities.size(); c++) {
												if (initialCity.equals(cities.get(c).getLabel())) {
													selectedCity = cities.get(c);
													cityIndex = c;
													tabLayout.getTabAt(1).setText(initialCity);
													if (selectedCity.getList() == null || selectedCity.getList().size() == 0) {
														confirmButton.setTextColor(confirmTextColor);
													}
													if (!TextUtils.isEmpty(initialDistrict) && selectedCity.getList() != null) {
														List<AreaBean> districts = selectedCity.getList();
														for (int d = 0; d < districts.size(); d++) {
															if (initialDistrict.equals(districts.get(d).getLabel())) {
																selectedDistrict = districts.get(d);
																districtIndex = d;
																tabLayout.getTabAt(2).setText(initialDistrict);
																confirmButton.setTextColor(confirmTextColor);
																break;
															}
														}
													}

													break;
												}
											}
										}

										break;
									}
								}
							}

							// Shows the province level scrolled to the preselected position, or to
							// 0 when nothing matched.
							refreshView.showContent();
							currentItems.clear();
							currentItems.addAll(provinces);
							adapter.notifyDataSetChanged();
							refreshView.getRecyclerView().smoothScrollToPosition(provinceIndex);
						}
					}

					@Override
					public void onError(ApiException e) {
						baseActivity.dismissLoadingDialog();
						// Once a non-empty list is held, errors are dropped, so a later failure
						// does not replace the shown list with the error view.
						if (provinces != null && provinces.size() > 0) {
							return;
						}
						showError(baseActivity, e.getMessage());
					}
				}));
	}

	/**
	 * Toasts the message, writes it with a retry hint into the error view's text, and makes a tap
	 * on that view show loading and fetch again.
	 */
	private void showError(BaseActivity baseActivity, final String errorMsg) {
		ToastUtils.showToast(baseActivity, errorMsg);
		refreshView.setViewText(R.id.tv_content, errorMsg + "\t点击重试!");
		refreshView.getErrorView().setOnClickListener(v -> {
			refreshView.showLoading();
			loadAreas(baseActivity);
		});
	}

	/**
	 * 确认选择地址
	 */
	private void confirm() {
		// Accepts the pick that ends at the first level with no children: a province with no
		// cities alone, else a city with no districts plus its province, else a picked district
		// with both. Anything less only toasts and leaves the popup open. Example: a province with
		// cities and a city with no districts give the address "P C" and a null district.
		if (selectedProvince != null) {
			if (selectedProvince.getList() == null || selectedProvince.getList().size() == 0) {
				if (listener != null) {
					listener.onAddressSelected(selectedProvince.getLabel(), selectedProvince, null, null);
				}
				dismiss();
			} else if (selectedCity != null && (selectedCity.getList() == null || selectedCity.getList().size() == 0)) {
				if (listener != null) {
					listener.onAddressSelected(selectedProvince.getLabel() + " " + selectedCity.getLabel(), selectedProvince, selectedCity, null);
				}
				dismiss();
			} else if (selectedDistrict != null) {
				if (listener != null) {
					listener.onAddressSelected(selectedProvince.getLabel() + " " + selectedCity.getLabel() + " " + selectedDistrict.getLabel() + " ", selectedProvince, selectedCity, selectedDistrict);
				}
				dismiss();
			} else {
				Toast.makeText(context, "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Rebuilds currentItems for the selected tab: tab 0 copies provinces, tab 1 the picked
	 * province's children, tab 2 the picked city's children. Without the needed parent pick the
	 * list stays empty and a toast asks for it; a null child list shows the empty view.
	 */
	TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			currentItems.clear();
			switch (tab.getPosition()) {
				case 0:
					currentItems.addAll(provinces);
					adapter.notifyDataSetChanged();
					refreshView.getRecyclerView().smoothScrollToPosition(provinceIndex);
					break;
				case 1:
					if (selectedProvince != null) {
						currentItems.clear();
						if (selectedProvince.getList() != null) {
							currentItems.addAll(selectedProvince.getList());
						} else {
							refreshView.showEmpty();
						}
					} else {
						Toast.makeText(context, "请您先选择省份", Toast.LENGTH_SHORT).show();
					}
					adapter.notifyDataSetChanged();
					refreshView.getRecyclerView().smoothScrollToPosition(cityIndex);
					break;

				case 2:
					if (selectedProvince != null && selectedCity != null) {
						currentItems.clear();
						if (selectedCity.getList() != null) {
							currentItems.addAll(selectedCity.getList());
						} else {
							refreshView.showEmpty();
						}
					} else {
						Toast.makeText(context, "请您先选择省份与城市", Toast.LENGTH_SHORT).show();
					}
					adapter.notifyDataSetChanged();
					refreshView.getRecyclerView().smoothScrollToPosition(districtIndex);
					break;
				default:
					break;

			}
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
		}
	};

	/**
	 * Slides in from the bottom with a decelerating interpolator; the config is cast to Builder to
	 * reach setInterpolator and getShowAnimation.
	 */
	@Override
	protected Animation onCreateShowAnimation() {
		AnimationConfig config = AnimationFactory.create();
		config.setDirection(SlideDirection.BOTTOM);
		((Builder) config).setInterpolator(InterpolatorType.DECELERATE);
		return ((Builder) config).getShowAnimation();
	}

	public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvSure) {
			confirm();
		} else if (id == R.id.close) {
			dismiss();
		}
	}

	/**
	 * Counterpart of the show animation: slides out toward the bottom, accelerating.
	 */
	@Override
	protected Animation onCreateDismissAnimation() {
		AnimationConfig config = AnimationFactory.create();
		config.setDirection(SlideDirection.TO_BOTTOM);
		((Builder) config).setInterpolator(InterpolatorType.ACCELERATE);
		return ((Builder) config).getDismissAnimation();
	}

	public interface OnAddressSelectedListener {
		/**
		 * address joins the labels of the non-null levels with spaces; city and district are null
		 * when the pick ended at a level with no children.
		 */
		void onAddressSelected(String address, AreaBean province, AreaBean city, AreaBean district);
	}

	/**
	 * Renders currentItems as text rows, reading the tab position and picks straight from the
	 * popup.
	 */
	class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {

		@Override
		public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new AreaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_text, parent, false));
		}

		@Override
		public int getItemCount() {
			return currentItems.size();
		}

		@Override
		public void onBindViewHolder(AreaViewHolder holder, final int position) {
			// The tab position is read at bind time, and the click handler below uses this same
			// value to decide which level a tap sets.
			final int selectedPosition = tabLayout.getSelectedTabPosition();
			holder.titleView.setText(currentItems.get(position).getLabel());
			holder.titleView.setTextColor(normalTextColor);

			// Highlights the row whose value equals the value of this level's pick; a row with an
			// empty value is never highlighted.
			switch (selectedPosition) {
				case 0:
					if (currentItems.get(position) != null && selectedProvince != null) {
						if (!TextUtils.isEmpty(currentItems.get(position).getValue())) {
							if (currentItems.get(position).getValue().equals(selectedProvince.getValue())) {
								holder.titleView.setTextColor(selectedTextColor);
							}
						}
					}
					break;
				case 1:
					if (currentItems.get(position) != null && selectedCity != null) {
						if (!TextUtils.isEmpty(currentItems.get(position).getValue())) {
							if (currentItems.get(position).getValue().equals(selectedCity.getValue())) {
								holder.titleView.setTextColor(selectedTextColor);
							}
						}
					}
					break;
				case 2:
					if (currentItems.get(position) != null && selectedDistrict != null) {
						if (!TextUtils.isEmpty(currentItems.get(position).getValue())) {
							if (currentItems.get(position).getValue().equals(selectedDistrict.getValue())) {
								holder.titleView.setTextColor(selectedTextColor);
							}
						}
					}
					break;
				default:
					break;

			}


			// Picking a province or city clears the deeper picks and their tab titles, then
			// selects the next tab so its listener loads the children. The confirm label is
			// highlighted only when the picked entry has no children.
			holder.titleView.setOnClickListener(view -> {
				switch (selectedPosition) {
					case 0:
						selectedProvince = currentItems.get(position);
						selectedCity = null;
						selectedDistrict = null;
						cityIndex = 0;
						districtIndex = 0;
						tabLayout.getTabAt(1).setText(cityTabTitle);
						tabLayout.getTabAt(2).setText(districtTabTitle);
						tabLayout.getTabAt(0).setText(selectedProvince.getLabel());//change title
						tabLayout.getTabAt(1).select();
						if (selectedProvince.getList() == null || selectedProvince.getList().size() == 0) {
							confirmButton.setTextColor(confirmTextColor);
						} else {
							confirmButton.setTextColor(hintTextColor);
							provinceIndex = position;
						}
						break;
					case 1:
						selectedCity = currentItems.get(position);
						selectedDistrict = null;
						districtIndex = 0;
						tabLayout.getTabAt(2).setText(districtTabTitle);
						tabLayout.getTabAt(1).setText(selectedCity.getLabel());
						tabLayout.getTabAt(2).select();
						if (selectedCity.getList() == null || selectedCity.getList().size() == 0) {
							confirmButton.setTextColor(confirmTextColor);
						} else {
							confirmButton.setTextColor(hintTextColor);
							cityIndex = position;
						}
						break;
					case 2:
						selectedDistrict = currentItems.get(position);
						tabLayout.getTabAt(2).setText(selectedDistrict.getLabel());
						// The tab does not change when a district is picked, so the adapter is
						// refreshed here to move the highlight to the tapped row.
						notifyDataSetChanged();
						confirmButton.setTextColor(confirmTextColor);
						districtIndex = position;
						break;
					default:
						break;
				}

			});

		}

		class AreaViewHolder extends RecyclerView.ViewHolder {

			TextView titleView;

			AreaViewHolder(View itemView) {
				super(itemView);
				titleView = itemView.findViewById(R.id.itemTvTitle);
			}
		}

	}
}
