/*
 * Maps this module's layout resource ids to their data binding classes. A layout id is first
 * turned into a small local code through LAYOUT_ID_TO_CODE. getDataBinder switches on that code,
 * checks that the view's tag names the expected layout, and builds the matching binding, throwing
 * when the tag is absent or different. getLayoutId goes the other way, from a tag string to a
 * layout id through InnerLayoutIdLookup. convertBrIdToString turns a numeric binding variable id
 * into its name through InnerBrLookup. Ids this class does not register give null or 0, and
 * collectDependencies lists the mappers of other modules.
 */
package com.galrador.electric;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.databinding.ActivityElecMainBindingImpl;
import com.galrador.electric.databinding.DateViewLayoutBindingImpl;
import com.galrador.electric.databinding.EleItemDefaultTypeBindingImpl;
import com.galrador.electric.databinding.EleItemPreviewSeasonInfoBindingImpl;
import com.galrador.electric.databinding.EleItemPreviewWeekBindingImpl;
import com.galrador.electric.databinding.EleItemPricePickerBindingImpl;
import com.galrador.electric.databinding.EleItemPricePreviewBindingImpl;
import com.galrador.electric.databinding.EleItemPriceViewBindingImpl;
import com.galrador.electric.databinding.EleItemReviewRuleTieredBindingImpl;
import com.galrador.electric.databinding.EleItemSeasonInfoBindingImpl;
import com.galrador.electric.databinding.EleItemSeasonPickerBindingImpl;
import com.galrador.electric.databinding.EleItemStageHeaderBindingImpl;
import com.galrador.electric.databinding.EleItemStagePriceViewBindingImpl;
import com.galrador.electric.databinding.EleItemTimePricePickerBindingImpl;
import com.galrador.electric.databinding.EleItemWeekEditBindingImpl;
import com.galrador.electric.databinding.EleLayoutEffectiveDateBindingImpl;
import com.galrador.electric.databinding.EleLayoutEffectiveSeasonBindingImpl;
import com.galrador.electric.databinding.EleLayoutSeasonPickerBindingImpl;
import com.galrador.electric.databinding.EleLayoutTimePickerBindingImpl;
import com.galrador.electric.databinding.MarkLayoutBindingImpl;
import com.galrador.electric.databinding.PriceCardViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are the codes 1 to 21 below. SparseIntArray.get returns 0 for
   * an absent key, which is why no code is 0 and callers test for a value above 0. The capacity of
   * 21 matches the number of entries put in the static block.
   */
  public static final SparseIntArray LAYOUT_ID_TO_CODE = new SparseIntArray(21);

  /**
   * Codes are local to this class and serve only as switch labels. Each must stay unique and
   * positive, and must be paired with one put in the static block and one case in getDataBinder.
   */
  public static final int LAYOUT_ACTIVITYELECMAIN = 1;

  public static final int LAYOUT_DATEVIEWLAYOUT = 2;

  public static final int LAYOUT_ELEITEMDEFAULTTYPE = 3;

  public static final int LAYOUT_ELEITEMPREVIEWSEASONINFO = 4;

  public static final int LAYOUT_ELEITEMPREVIEWWEEK = 5;

  public static final int LAYOUT_ELEITEMPRICEPICKER = 6;

  public static final int LAYOUT_ELEITEMPRICEPREVIEW = 7;

  public static final int LAYOUT_ELEITEMPRICEVIEW = 8;

  public static final int LAYOUT_ELEITEMREVIEWRULETIERED = 9;

  public static final int LAYOUT_ELEITEMSEASONINFO = 10;

  public static final int LAYOUT_ELEITEMSEASONPICKER = 11;

  public static final int LAYOUT_ELEITEMSTAGEHEADER = 12;

  public static final int LAYOUT_ELEITEMSTAGEPRICEVIEW = 13;

  public static final int LAYOUT_ELEITEMTIMEPRICEPICKER = 14;

  public static final int LAYOUT_ELEITEMWEEKEDIT = 15;

  public static final int LAYOUT_ELELAYOUTEFFECTIVEDATE = 16;

  public static final int LAYOUT_ELELAYOUTEFFECTIVESEASON = 17;

  public static final int LAYOUT_ELELAYOUTSEASONPICKER = 18;

  public static final int LAYOUT_ELELAYOUTTIMEPICKER = 19;

  public static final int LAYOUT_MARKLAYOUT = 20;

  /**
   * Highest code, equal to the number of layouts registered here.
   */
  public static final int LAYOUT_PRICECARDVIEWLAYOUT = 21;

  static {
    // A layout registered here also needs a case in getDataBinder and an entry in
    // InnerLayoutIdLookup. A layout added only here gets a positive code but matches no case, so
    // getDataBinder returns null for it.
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.activity_elec_main, LAYOUT_ACTIVITYELECMAIN);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.date_view_layout, LAYOUT_DATEVIEWLAYOUT);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_default_type, LAYOUT_ELEITEMDEFAULTTYPE);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_preview_season_info, LAYOUT_ELEITEMPREVIEWSEASONINFO);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_preview_week, LAYOUT_ELEITEMPREVIEWWEEK);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_price_picker, LAYOUT_ELEITEMPRICEPICKER);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_price_preview, LAYOUT_ELEITEMPRICEPREVIEW);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_price_view, LAYOUT_ELEITEMPRICEVIEW);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_review_rule_tiered, LAYOUT_ELEITEMREVIEWRULETIERED);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_season_info, LAYOUT_ELEITEMSEASONINFO);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_season_picker, LAYOUT_ELEITEMSEASONPICKER);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_stage_header, LAYOUT_ELEITEMSTAGEHEADER);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_stage_price_view, LAYOUT_ELEITEMSTAGEPRICEVIEW);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_time_price_picker, LAYOUT_ELEITEMTIMEPRICEPICKER);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_item_week_edit, LAYOUT_ELEITEMWEEKEDIT);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_layout_effective_date, LAYOUT_ELELAYOUTEFFECTIVEDATE);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_layout_effective_season, LAYOUT_ELELAYOUTEFFECTIVESEASON);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_layout_season_picker, LAYOUT_ELELAYOUTSEASONPICKER);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.ele_layout_time_picker, LAYOUT_ELELAYOUTTIMEPICKER);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.mark_layout, LAYOUT_MARKLAYOUT);
    LAYOUT_ID_TO_CODE.put(com.galrador.electric.R.layout.price_card_view_layout, LAYOUT_PRICECARDVIEWLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 equals the number of mappers added. Each entry is a fresh instance, one
    // from the data binding library's base adapters and seven from other app modules; nothing in
    // this class calls into them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrador.base.DataBinderMapperImpl());
    result.add(new com.galrador.common.DataBinderMapperImpl());
    result.add(new com.galrador.efbattery.DataBinderMapperImpl());
    result.add(new com.galrador.efdashboard.DataBinderMapperImpl());
    result.add(new com.galrador.efdevicecard.DataBinderMapperImpl());
    result.add(new com.galrador.efpopupwindow.DataBinderMapperImpl());
    result.add(new com.galrador.widgetmodule.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.mark_layout gives 20, the tag must equal "layout/mark_layout_0", and a
    // MarkLayoutBindingImpl is built. A layout id from another module gives 0, so the method
    // returns null without reading the tag.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required only for layouts this class registers; a registered layout whose view
      // has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYELECMAIN: {
          // The expected string is the receiver of equals, so a tag that is not a String simply
          // fails the match and reaches the exception below rather than a ClassCastException.
          if ("layout/activity_elec_main_0".equals(tag)) {
            return new ActivityElecMainBindingImpl(component, view);
          }
          // The tag is present but different, for example a view inflated from another layout but
          // passed with this layout id. The message carries the tag actually received so the
          // mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_elec_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DATEVIEWLAYOUT: {
          if ("layout/date_view_layout_0".equals(tag)) {
            return new DateViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMDEFAULTTYPE: {
          if ("layout/ele_item_default_type_0".equals(tag)) {
            return new EleItemDefaultTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_default_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMPREVIEWSEASONINFO: {
          if ("layout/ele_item_preview_season_info_0".equals(tag)) {
            return new EleItemPreviewSeasonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_preview_season_info is invalid. Received: " + tag);
        }
        // Every case follows the same pattern: the expected tag is "layout/" plus the layout name
        // plus "_0", identical to the key used in InnerLayoutIdLookup.
        case  LAYOUT_ELEITEMPREVIEWWEEK: {
          if ("layout/ele_item_preview_week_0".equals(tag)) {
            return new EleItemPreviewWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_preview_week is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMPRICEPICKER: {
          if ("layout/ele_item_price_picker_0".equals(tag)) {
            return new EleItemPricePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_price_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMPRICEPREVIEW: {
          if ("layout/ele_item_price_preview_0".equals(tag)) {
            return new EleItemPricePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_price_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMPRICEVIEW: {
          if ("layout/ele_item_price_view_0".equals(tag)) {
            return new EleItemPriceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_price_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMREVIEWRULETIERED: {
          if ("layout/ele_item_review_rule_tiered_0".equals(tag)) {
            return new EleItemReviewRuleTieredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_review_rule_tiered is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMSEASONINFO: {
          if ("layout/ele_item_season_info_0".equals(tag)) {
            return new EleItemSeasonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_season_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMSEASONPICKER: {
          if ("layout/ele_item_season_picker_0".equals(tag)) {
            return new EleItemSeasonPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_season_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMSTAGEHEADER: {
          if ("layout/ele_item_stage_header_0".equals(tag)) {
            return new EleItemStageHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_stage_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMSTAGEPRICEVIEW: {
          if ("layout/ele_item_stage_price_view_0".equals(tag)) {
            return new EleItemStagePriceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_stage_price_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMTIMEPRICEPICKER: {
          if ("layout/ele_item_time_price_picker_0".equals(tag)) {
            return new EleItemTimePricePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_time_price_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEITEMWEEKEDIT: {
          if ("layout/ele_item_week_edit_0".equals(tag)) {
            return new EleItemWeekEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_item_week_edit is invalid. Received: " + tag);
        }
        // The four ele_layout_* layouts have bindings whose constructors take a View array, so the
        // single view is wrapped in a one-element array here. The array overload below builds the
        // same four classes from the caller's array.
        case  LAYOUT_ELELAYOUTEFFECTIVEDATE: {
          if ("layout/ele_layout_effective_date_0".equals(tag)) {
            return new EleLayoutEffectiveDateBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ele_layout_effective_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ELELAYOUTEFFECTIVESEASON: {
          if ("layout/ele_layout_effective_season_0".equals(tag)) {
            return new EleLayoutEffectiveSeasonBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ele_layout_effective_season is invalid. Received: " + tag);
        }
        case  LAYOUT_ELELAYOUTSEASONPICKER: {
          if ("layout/ele_layout_season_picker_0".equals(tag)) {
            return new EleLayoutSeasonPickerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ele_layout_season_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ELELAYOUTTIMEPICKER: {
          if ("layout/ele_layout_time_picker_0".equals(tag)) {
            return new EleLayoutTimePickerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ele_layout_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKLAYOUT: {
          if ("layout/mark_layout_0".equals(tag)) {
            return new MarkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mark_layout is invalid. Received: " + tag);
        }
        // Last case, for code 21. A new layout needs a case like this one, with a tag string
        // matching its InnerLayoutIdLookup key.
        case  LAYOUT_PRICECARDVIEWLAYOUT: {
          if ("layout/price_card_view_layout_0".equals(tag)) {
            return new PriceCardViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_card_view_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the code is 0, meaning the layout id is not registered in LAYOUT_ID_TO_CODE, or
    // when a positive code has no case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The map returns null for an unknown string, which becomes 0. For example,
    // "layout/mark_layout_0" yields R.layout.mark_layout, while "layout/mark_layout_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the whole array, including views after the first, is
      // passed to the binding unchanged.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the four layouts whose bindings take several root views have cases here. Another
      // registered layout, such as R.layout.mark_layout, has a positive code but no case, so the
      // switch ends and null is returned.
      switch(localizedLayoutId) {
        case  LAYOUT_ELELAYOUTEFFECTIVEDATE: {
          if ("layout/ele_layout_effective_date_0".equals(tag)) {
            return new EleLayoutEffectiveDateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ele_layout_effective_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ELELAYOUTEFFECTIVESEASON: {
          if ("layout/ele_layout_effective_season_0".equals(tag)) {
            return new EleLayoutEffectiveSeasonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ele_layout_effective_season is invalid. Received: " + tag);
        }
        case  LAYOUT_ELELAYOUTSEASONPICKER: {
          if ("layout/ele_layout_season_picker_0".equals(tag)) {
            return new EleLayoutSeasonPickerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ele_layout_season_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ELELAYOUTTIMEPICKER: {
          if ("layout/ele_layout_time_picker_0".equals(tag)) {
            return new EleLayoutTimePickerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ele_layout_time_picker is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered layout ids and for registered ones without an array case.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that is absent, so any id outside 0 to 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Six binding variable ids, 0 to 5, each paired with its variable name. The names are in sorted
   * order, with "_all" first because the underscore sorts before lowercase letters.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is the only one not taken from a variable name used by these layouts; the others are
      // the variables bean, data, device, isExpire and item.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "data");
      sKeys.put(3, "device");
      sKeys.put(4, "isExpire");
      sKeys.put(5, "item");
    }
  }

  /**
   * Each key is exactly the string that getDataBinder compares a view's tag with, and each value
   * is the layout id registered for it in LAYOUT_ID_TO_CODE, so the tables and the switch must
   * change together. The capacity of 21 matches the entries put below.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys end in "_0", the same suffix the getDataBinder cases check for.
      sKeys.put("layout/activity_elec_main_0", com.galrador.electric.R.layout.activity_elec_main);
      sKeys.put("layout/date_view_layout_0", com.galrador.electric.R.layout.date_view_layout);
      sKeys.put("layout/ele_item_default_type_0", com.galrador.electric.R.layout.ele_item_default_type);
      sKeys.put("layout/ele_item_preview_season_info_0", com.galrador.electric.R.layout.ele_item_preview_season_info);
      sKeys.put("layout/ele_item_preview_week_0", com.galrador.electric.R.layout.ele_item_preview_week);
      sKeys.put("layout/ele_item_price_picker_0", com.galrador.electric.R.layout.ele_item_price_picker);
      sKeys.put("layout/ele_item_price_preview_0", com.galrador.electric.R.layout.ele_item_price_preview);
      sKeys.put("layout/ele_item_price_view_0", com.galrador.electric.R.layout.ele_item_price_view);
      sKeys.put("layout/ele_item_review_rule_tiered_0", com.galrador.electric.R.layout.ele_item_review_rule_tiered);
      sKeys.put("layout/ele_item_season_info_0", com.galrador.electric.R.layout.ele_item_season_info);
      sKeys.put("layout/ele_item_season_picker_0", com.galrador.electric.R.layout.ele_item_season_picker);
      sKeys.put("layout/ele_item_stage_header_0", com.galrador.electric.R.layout.ele_item_stage_header);
      sKeys.put("layout/ele_item_stage_price_view_0", com.galrador.electric.R.layout.ele_item_stage_price_view);
      sKeys.put("layout/ele_item_time_price_picker_0", com.galrador.electric.R.layout.ele_item_time_price_picker);
      sKeys.put("layout/ele_item_week_edit_0", com.galrador.electric.R.layout.ele_item_week_edit);
      sKeys.put("layout/ele_layout_effective_date_0", com.galrador.electric.R.layout.ele_layout_effective_date);
      sKeys.put("layout/ele_layout_effective_season_0", com.galrador.electric.R.layout.ele_layout_effective_season);
      sKeys.put("layout/ele_layout_season_picker_0", com.galrador.electric.R.layout.ele_layout_season_picker);
      sKeys.put("layout/ele_layout_time_picker_0", com.galrador.electric.R.layout.ele_layout_time_picker);
      sKeys.put("layout/mark_layout_0", com.galrador.electric.R.layout.mark_layout);
      sKeys.put("layout/price_card_view_layout_0", com.galrador.electric.R.layout.price_card_view_layout);
    }
  }
}
