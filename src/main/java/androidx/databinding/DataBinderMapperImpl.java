package androidx.databinding;

import android.view.View;

import com.valmerix.R;
import com.valmerix.databinding.FragmentMyActivityBinding;

/**
 * The mapper DataBindingUtil loads by this name: it turns an inflated data-binding layout into its
 * binding class. The app has one such layout, fragment_my_activity (base/BindingFragment's getLayoutId).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_my_activity) {
      return FragmentMyActivityBinding.bind(view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_my_activity_0".equals(tag) ? R.layout.fragment_my_activity : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
