/*
 * A bottom-sliding filter sheet that turns user input into three strings: a region name, a
 * "min-max" price range and a comma-joined list of service codes. The constructor wires every view
 * and both buttons. The region grid's view holders write the chosen region into the shared
 * selectedRegion field, while the confirm button builds priceRange and serviceCodes from the
 * inputs and hands all three to the FilterListener. Reset clears these fields and the inputs. A
 * from value of 1 or 3 hides the postage and tmall boxes, the ids4 view and the region grid, and
 * then regions and regionAdapter stay null.
 */
package com.telvoro.sschat.c2c.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.view.roundview.RoundTextView;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.NumberParser;

/**
 * 分销筛选
 */
public class TbkScreenPopup extends BasePopupWindow {
  CheckBox tmallCheck, postageCheck, couponCheck;
  RoundTextView confirmButton, resetButton;
  EditText minPriceEdit, maxPriceEdit;
  RecyclerView regionList;
  /**
   * All three stay null until confirm or a region click sets them, and null means that filter is
   * not applied.
   */
  String selectedRegion = null, priceRange = null, serviceCodes = null;
  RecyclerArrayAdapter<RegionItem> regionAdapter;
  /**
   * Shared with the view holders: each item's selected flag decides its checkbox state when the
   * row is bound again.
   */
  List<RegionItem> regions;
  FilterListener listener;

  public TbkScreenPopup(Context context,int from) {
    super(context);
    setContentView( R.layout.popup_goods_screen );
    minPriceEdit = findViewById( R.id.minPrice );
    maxPriceEdit = findViewById( R.id.maxPrice );
    couponCheck = findViewById( R.id.coupon );
    postageCheck = findViewById( R.id.postage );
    tmallCheck = findViewById( R.id.tmall );
    resetButton = findViewById( R.id.reset );
    confirmButton = findViewById( R.id.confirm );
    regionList = findViewById( R.id.mRecyclerView );
    // In modes 1 and 3 no adapter is created, so the region code paths below must check that
    // regions is not null before using it.
    if (from==1||from==3){
      postageCheck.setVisibility(View.GONE);
      tmallCheck.setVisibility(View.GONE);
      findViewById( R.id.ids4 ).setVisibility(View.GONE);
      regionList.setVisibility(View.GONE);
    } else {
      // Three columns, so the 42 entries from buildRegions fill 14 rows.
      regionList.setLayoutManager( new GridLayoutManager( context, 3 ) );
      regions = buildRegions();
      regionList.setAdapter( regionAdapter = new RecyclerArrayAdapter<RegionItem>( context, regions ) {
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
          return new RegionViewHolder( parent );
        }
      } );
    }


    // Reset only clears the widgets and fields; nothing is sent to the listener until confirm is
    // pressed.
    resetButton.setOnClickListener( v -> {
      minPriceEdit.setText( "" );
      maxPriceEdit.setText( "" );
      couponCheck.setChecked( false );
      postageCheck.setChecked( false );
      tmallCheck.setChecked( false );
      selectedRegion = null;
      serviceCodes = null;
      priceRange = null;
      // The null check also covers mode 3, where from is not 1 but no region list was built.
      if (from!=1&&regions!=null){
        for (RegionItem region : regions) {
          region.selected=false;
        }
        // A full refresh is needed so every visible checkbox re-reads its cleared flag.
        regionAdapter.notifyDataSetChanged();
      }
    } );
    confirmButton.setOnClickListener( v -> {
      String minPrice = minPriceEdit.getText().toString().trim();
      String maxPrice = maxPriceEdit.getText().toString().trim();
      // A reversed range is swapped in the fields as well, so the user sees the corrected order:
      // min "50" and max "20" become min "20" and max "50".
      if (!TextUtils.isEmpty( minPrice ) && !TextUtils.isEmpty( maxPrice ) && NumberParser.parseFloat( minPrice ) > NumberParser.parseFloat( maxPrice )) {
        minPriceEdit.setText( maxPrice );
        maxPriceEdit.setText( minPrice );
        // Re-reading the fields after the swap gives the trimmed, swapped values.
        minPrice = minPriceEdit.getText().toString().trim();
        maxPrice = maxPriceEdit.getText().toString().trim();
      }
      // Missing bounds are filled in: max "30" alone gives "0-30", min "5" alone gives "5-10000",
      // and both empty gives null.
      if (TextUtils.isEmpty( minPrice ) && TextUtils.isEmpty( maxPrice )) {
        priceRange = null;
      } else if (TextUtils.isEmpty( minPrice )) {
        priceRange = "0" + "-" + maxPrice;
      } else if (TextUtils.isEmpty( maxPrice )) {
        priceRange = minPrice + "-" + "10000";
      } else {
        priceRange = minPrice + "-" + maxPrice;
      }
      // rebuilt from the current checkboxes on every confirm
      serviceCodes = null;
      // Codes keep a fixed order of coupon, postage, tmall: all three checked gives "1,20,30", and
      // only postage and tmall gives "20,30".
      if (couponCheck.isChecked()) {
        serviceCodes = "1";
      }
      if (postageCheck.isChecked()) {
        serviceCodes = TextUtils.isEmpty( serviceCodes ) ? "20" : serviceCodes + ",20";
      }
      if (tmallCheck.isChecked()) {
        serviceCodes = TextUtils.isEmpty( serviceCodes ) ? "30" : serviceCodes + ",30";
      }
      // Without a listener, confirm still recomputes the fields but the popup stays open.
      if (listener != null) {
        listener.onFilterApplied( selectedRegion, priceRange, serviceCodes );
        dismiss( false );
      }
    } );

  }

  /**
   * Each name is also the exact string passed on as the region filter, and the list order is the
   * grid order.
   */
  private List<RegionItem> buildRegions() {
    List<RegionItem> list = new ArrayList<>();
    list.add( new RegionItem( "江浙沪" ) );
    list.add( new RegionItem( "珠三角" ) );
    list.add( new RegionItem( "港澳台" ) );
    list.add( new RegionItem( "海外" ) );
    list.add( new RegionItem( "北京" ) );
    list.add( new RegionItem( "上海" ) );
    list.add( new RegionItem( "广州" ) );
    list.add( new RegionItem( "深圳" ) );
    list.add( new RegionItem( "杭州" ) );
    list.add( new RegionItem( "温州" ) );
    list.add( new RegionItem( "天津" ) );
    list.add( new RegionItem( "重庆" ) );
    list.add( new RegionItem( "广东" ) );
    list.add( new RegionItem( "广西" ) );
    list.add( new RegionItem( "河北" ) );
    list.add( new RegionItem( "山西" ) );
    list.add( new RegionItem( "辽宁" ) );
    list.add( new RegionItem( "吉林" ) );
    list.add( new RegionItem( "黑龙江" ) );
    list.add( new RegionItem( "内蒙古" ) );
    list.add( new RegionItem( "江苏" ) );
    list.add( new RegionItem( "浙江" ) );
    list.add( new RegionItem( "安徽" ) );
    list.add( new RegionItem( "福建" ) );
    list.add( new RegionItem( "江西" ) );
    list.add( new RegionItem( "山东" ) );
    list.add( new RegionItem( "河南" ) );
    list.add( new RegionItem( "湖北" ) );
    list.add( new RegionItem( "湖南" ) );
    list.add( new RegionItem( "海南" ) );
    list.add( new RegionItem( "四川" ) );
    list.add( new RegionItem( "贵州" ) );
    list.add( new RegionItem( "云南" ) );
    list.add( new RegionItem( "西藏" ) );
    list.add( new RegionItem( "陕西" ) );
    list.add( new RegionItem( "甘肃" ) );
    list.add( new RegionItem( "青海" ) );
    list.add( new RegionItem( "宁夏" ) );
    list.add( new RegionItem( "新疆" ) );
    list.add( new RegionItem( "台湾" ) );
    list.add( new RegionItem( "香港" ) );
    list.add( new RegionItem( "澳门" ) );
    return list;
  }

  /**
   * Must be set before confirm for the result to be delivered and the popup to close.
   */
  public void setFilterListener(FilterListener listener) {
    this.listener = listener;
  }

  /**
   * The config from AnimationFactory.create() is cast to AnimationFactory.Builder to read the
   * slide-from-bottom show animation; the dismiss animation is built the same way.
   */
  @Override
  protected Animation onCreateShowAnimation() {
    AnimationConfig config = AnimationFactory.create();
    config.setType( AnimationType.BOTTOM );
    return ( (AnimationFactory.Builder) config ).getShowAnimation();
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    AnimationConfig config = AnimationFactory.create();
    config.setType( AnimationType.BOTTOM );
    return ( (AnimationFactory.Builder) config ).getDismissAnimation();
  }

  /**
   * One grid cell per region, and the title view is the checkbox itself. Together the cells act as
   * a single-choice group.
   */
  class RegionViewHolder extends BaseViewHolder<RegionItem> {
    CheckBox checkBox;

    public RegionViewHolder(ViewGroup parent) {
      super( parent, R.layout.item_tbk_ad );
      checkBox = (CheckBox) getView( R.id.title );
    }

    /**
     * setData runs on each bind, so the click listener is attached again every time and always
     * captures the item now shown in this recycled holder.
     */
    @Override
    public void setData(RegionItem item) {
      super.setData( item );
      setText( R.id.title, item.regionName );
      setChecked( R.id.title, item.selected );
      checkBox.setOnClickListener( v -> {
        // Checking a region clears every other flag and refreshes the grid, so at most one region
        // stays checked.
        if (checkBox.isChecked()) {
          for (RegionItem region : regions) {
            region.selected = false;
          }
          item.selected = true;
          selectedRegion = item.regionName;
          regionAdapter.notifyDataSetChanged();
        } else {
          selectedRegion = null;
          item.selected = false;
        }
      } );
    }
  }

  /**
   * Row model: the display name, plus a selection flag that survives view recycling.
   */
  class RegionItem {
    String regionName;
    boolean selected;

    public RegionItem(String regionName) {
      this.regionName = regionName;
    }
  }

  /**
   * Each argument is null when its filter is unset.
   */
  public interface FilterListener {
    void onFilterApplied(String region, String priceRange, String services);
  }
}
