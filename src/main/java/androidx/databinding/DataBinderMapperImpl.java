package androidx.databinding;

import android.view.View;

import com.valmerix.R;
import com.valmerix.databinding.FragmentMyActivityBinding;
import com.valmerix.databinding.GroupChatBinding;
import com.valmerix.databinding.PlaceholderBinding;

/**
 * The mapper DataBindingUtil loads by this name: it turns an inflated data-binding layout into its
 * binding class. The app has two such layouts, fragment_my_activity (base/BindingFragment's getLayoutId) and
 * fragment_top_doubt (the class's top answers, TopDoubtsFragment through BaseTabFragment).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_my_activity) {
      return FragmentMyActivityBinding.bind(view);
    }
    if (layoutId == R.layout.fragment_top_doubt) {
      return new GroupChatBinding(view, view.findViewById(R.id.video_tab_1), PlaceholderBinding.bind(view.findViewById(R.id.placeHolder)),
          view.findViewById(R.id.progress_bar_small_new), view.findViewById(R.id.rvTopDoubt), view.findViewById(R.id.cardView));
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
