/*
 * Builds the discuss screen. onCreate binds the layout's views into public fields, attaches four
 * adapters to the lists they read, and ends by calling loadLists. loadLists is the single load
 * entry point and is reached from creation, pull to refresh and both retry views. Each call sends
 * two separate requests, and each request's resolver is handed this activity. The views and lists
 * are public fields, reachable by any code that holds the activity.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.R;
import com.valmerix.adapter.DiscussContactAdapter;
import com.valmerix.adapter.GroupListAdapter;
import com.valmerix.adapter.RecommendedPeopleAdapter;
import com.valmerix.datamodels.CategoryItem;
import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.ChatRequest;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The discuss screen (opened from home and from chat notifications): the user's chat groups, the
 * contact list and recommended people. Rebuilt from the views and lists its resolvers and adapters
 * use: GroupListResolver (getChatGroupList), RecommendedPeopleResolver (getDataRecommendedPeople)
 * and ChatPeopleListResolver. A pull to refresh loads both lists again.
 */
public class DiscussActivity extends BaseActivity {

    /**
     * Screen-wide state. loadLists hides noInternetLayout at the start of every load, and btnRetry
     * inside it starts a fresh load.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    public View noInternetLayout;
    public View noInternetContent;
    public TextView btnRetry;

    /**
     * Group section. groupShimmer is shown at the start of each load. groupRetryView reloads both
     * lists, not only the groups.
     */
    public View groupSection;
    public ShimmerFrameLayout groupShimmer;
    public View groupErrorLayout;
    public TextView groupErrorText;
    public View groupRetryView;
    public TextView groupViewAll;
    public ListView groupListView;
    /**
     * Final, so it can never be swapped for another list. It is the list handed to groupAdapter in
     * onCreate.
     */
    public final ArrayList<CategoryItem> groupList = new ArrayList<>();
    public GroupListAdapter groupAdapter;

    /**
     * Recommended-people section. peopleShimmer is shown together with groupShimmer at each load.
     */
    public View peopleSection;
    public ShimmerFrameLayout peopleShimmer;
    public View peopleErrorLayout;
    public TextView peopleViewAll;
    public final ArrayList<ChatList> peopleList = new ArrayList<>();
    public RecommendedPeopleAdapter peopleAdapter;

    public ShimmerFrameLayout pbr;
    public View no_connection;
    public TextView no_connection_txt;
    public View no_chat;
    public View demo_chat;
    public View ll_pinned;
    public TextView tv_pinned_all;
    public ListView lv_pinned;
    /**
     * pinnedList and peopleDatas each back a separate DiscussContactAdapter instance. The two
     * adapters are of one class and differ only in the list they were given.
     */
    public final ArrayList<ChatRequest> pinnedList = new ArrayList<>();
    public DiscussContactAdapter pinnedPeopleData;
    public View rl_people_list;
    public TextView tv_people_all;
    public ListView people_list;
    public final ArrayList<ChatRequest> peopleDatas = new ArrayList<>();
    public DiscussContactAdapter contactAdapter;

    /**
     * Created in onCreate. loadLists reads the session token from it, so it has to exist before
     * the first load runs.
     */
    public UserCacheManager userCacheManager;

    /** Holds the screen for the home button's listener (HomeNavigationClickListener). */
    public static final class DiscussHomeClickListener {
        public final DiscussActivity activity;

        public DiscussHomeClickListener(DiscussActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        userCacheManager = new UserCacheManager(this);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        noInternetLayout = findViewById(R.id.noInternetLayout);
        noInternetContent = findViewById(R.id.noInternetContent);
        btnRetry = findViewById(R.id.btnRetry);
        groupSection = findViewById(R.id.groupSection);
        groupShimmer = findViewById(R.id.groupShimmer);
        groupErrorLayout = findViewById(R.id.groupErrorLayout);
        groupErrorText = findViewById(R.id.groupErrorText);
        groupRetryView = findViewById(R.id.groupRetryView);
        groupViewAll = findViewById(R.id.groupViewAll);
        groupListView = findViewById(R.id.groupListView);
        peopleSection = findViewById(R.id.peopleSection);
        peopleShimmer = findViewById(R.id.peopleShimmer);
        peopleErrorLayout = findViewById(R.id.peopleErrorLayout);
        peopleViewAll = findViewById(R.id.peopleViewAll);
        pbr = findViewById(R.id.pbr);
        no_connection = findViewById(R.id.no_connection);
        no_connection_txt = findViewById(R.id.no_connection_txt);
        no_chat = findViewById(R.id.no_chat);
        demo_chat = findViewById(R.id.demo_chat);
        ll_pinned = findViewById(R.id.ll_pinned);
        tv_pinned_all = findViewById(R.id.tv_pinned_all);
        lv_pinned = findViewById(R.id.lv_pinned);
        rl_people_list = findViewById(R.id.rl_people_list);
        tv_people_all = findViewById(R.id.tv_people_all);
        people_list = findViewById(R.id.people_list);

        // All adapters are attached before loadLists runs at the end of onCreate, so every list
        // view already has its adapter when the first responses arrive.
        groupAdapter = new GroupListAdapter(this, groupList);
        groupListView.setAdapter(groupAdapter);
        pinnedPeopleData = new DiscussContactAdapter(this, pinnedList);
        lv_pinned.setAdapter(pinnedPeopleData);
        contactAdapter = new DiscussContactAdapter(this, peopleDatas);
        people_list.setAdapter(contactAdapter);
        // RecommendedPeopleAdapter gets null as its second argument. Its list is shown in a
        // RecyclerView with a vertical LinearLayoutManager, while the other three lists are
        // ListViews.
        peopleAdapter = new RecommendedPeopleAdapter(this, null, peopleList);
        RecyclerView peopleRecycler = findViewById(R.id.peopleRecycler);
        peopleRecycler.setLayoutManager(new LinearLayoutManager(this));
        peopleRecycler.setAdapter(peopleAdapter);

        // The home button's listener reaches this screen through the DiscussHomeClickListener
        // holder, not through a direct reference.
        findViewById(R.id.ivHome).setOnClickListener(new HomeNavigationClickListener(new DiscussHomeClickListener(this)));
        // Pull to refresh, the full-screen retry and the group retry all run the same loadLists.
        // Each of them therefore reloads both the groups and the recommended people.
        swipeRefreshLayout.setOnRefreshListener(this::loadLists);
        btnRetry.setOnClickListener(v -> loadLists());
        groupRetryView.setOnClickListener(v -> loadLists());
        loadLists();
    }

    /** Loads the chat groups and the recommended people. */
    public void loadLists() {
        // Each load starts from the loading state. The no-internet view is hidden and both
        // shimmers are shown before either request is sent.
        noInternetLayout.setVisibility(View.GONE);
        groupShimmer.setVisibility(View.VISIBLE);
        peopleShimmer.setVisibility(View.VISIBLE);
        // One parameter set, holding the token and the key, serves both requests. Its toString is
        // passed to each resolver along with the activity.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        CommonParams params = new CommonParams(builder);
        // getChatGroupList takes the map from toMap directly. getDataRecommendedPeople gets a new
        // HashMap copied from it.
        RestClient.getApiService().getChatGroupList(params.toMap())
                .enqueue(new GroupListResolver(this, this, params.toString()));
        RestClient.getApiService().getDataRecommendedPeople(new HashMap<>(params.toMap()))
                .enqueue(new RecommendedPeopleResolver(this, this, params.toString()));
    }
}
