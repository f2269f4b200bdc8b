/*
 * Supplies the data-binding lookup for a module that registers no bound layouts. LAYOUT_IDS holds
 * no entries, so every layout id maps to 0, both getDataBinder overloads fall through to null, and
 * collectDependencies hands back only the base adapters mapper.
 */
package com.daltevan.simplesearchview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Left empty; SparseIntArray.get answers 0 for any key it lacks, and 0 is the value both lookups
   * treat as "not one of this module's layouts".
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty root array yields null before views[0] is read, so it cannot raise an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Bindings of this module are made through their layout ids, never looked up by tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares variables, so only the id 0 ("_all") exists.
    return localId == 0 ? "_all" : null;
  }
}
