/*
 * Hosts the app's main screen after login: a side menu wrapping the activity, three tabs whose
 * content views are built on demand, and a banner pager with dot indicators. onCreate sends the
 * user to LoginActivity when App.ready is false. Otherwise it builds the menu and tabs, registers
 * three chat broadcast receivers and a connection listener, and starts the web-URL, banner and, if
 * needed, user-info requests, each of which reports back through a callback object given this
 * activity. onResume and tab changes refresh the visible tab, and onDestroy unregisters and
 * cancels what onCreate started.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.PagesAdapter;
import com.jalnovia.ctc.aid.k12.fragment.ContactsTabView;
import com.jalnovia.ctc.aid.k12.fragment.FriendCircleView;
import com.jalnovia.ctc.aid.k12.fragment.HomeMenuView;
import com.jalnovia.ctc.aid.k12.request.BannerRequest;
import com.jalnovia.ctc.aid.k12.request.LoginRequest;
import com.jalnovia.ctc.aid.k12.request.UserInfoLogic;
import com.jalnovia.ctc.aid.k12.request.WebUrlRequest;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.jalnovia.ctc.aid.k12.util.DisplayInfo;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;
import com.special.ResideMenu.MenuItemView;
import com.special.ResideMenu.MenuOpenListener;
import com.special.ResideMenu.ResideMenuView;
import com.analytics.agent.StatisticsAgent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends BaseActivity implements OnClickListener, OnTabChangeListener, TabContentFactory {

    /**
     * Set to this in onCreate and passed to the side menu's constructor.
     */
    private MainActivity mainActivity;
    private ResideMenuView resideMenu;
    MenuItemView userMenuItem;
    private MenuItemView feedbackMenuItem;
    private MenuItemView settingsMenuItem;
    private MenuItemView aboutMenuItem;

    TabHost tabHost;
    /**
     * Icon views taken from the three tab indicators, keyed by the same tags the tab specs use, so
     * onTabChanged can look up the chats icon by its tag.
     */
    HashMap<String, ImageView> tabIcons;
    /**
     * Tab content holders are assigned only in createTabContent, so each stays null until its
     * tab's content has been built.
     */
    HomeMenuView campusView;
    ContactsTabView chatsView;
    private FriendCircleView sharesView;

    /**
     * One indicator dot per entry in pageViews, filled by setupPageIndicators.
     */
    ImageView[] pageDots;
    /**
     * Pages shown by the banner pager; onCreate seeds it with one default banner image.
     */
    ArrayList<View> pageViews;

    /**
     * Request helpers are created on first use, then cancelled and nulled in onDestroy.
     */
    private UserInfoLogic userService = null;
    private BannerRequest bannerRequest = null;
    private WebUrlRequest webUrlRequest = null;
    private LoginRequest loginRequest = null;
    private MainConnectionListener connectionListener = null;

    private MenuOpenListener menuListener = new MenuCloseListener(this);

    /**
     * Each receiver is created with this activity when the field is initialised, but it is
     * registered only in onCreate, after the login check.
     */
    private BroadcastReceiver newMessageReceiver = new MessageReceiver(this);
    private BroadcastReceiver ackMessageReceiver = new AckMessageReceiver(this);
    private BroadcastReceiver cmdMessageReceiver = new CmdMessageReceiver(this);

    /**
     * Inflates one tab indicator and sets its label and background. The indicator's icon view is
     * left as inflated and is later collected into tabIcons.
     */
    private View createTabView(int textId, int drawableId) {
        View view = getLayoutInflater().inflate(R.layout.item_tab_widget, null);
        TextView text = (TextView) view.findViewById(R.id.widget_tab_text);
        text.setText(getResources().getString(textId));
        text.setBackgroundResource(drawableId);
        return view;
    }

    /**
     * Refreshes the data of the selected tab: index 1 reloads conversations, index 2 refreshes the
     * shared feed, and index 0, the campus tab, needs nothing. The indexes follow the order in
     * which onCreate adds the tabs.
     */
    private void refreshCurrentTab() {
        switch (tabHost.getCurrentTab()) {
            case 0:
                break;
            case 1:
                chatsView.refreshConversations();
                break;
            case 2:
                sharesView.refresh();
                break;
        }
    }

    /**
     * Builds one dot per page into the page_dots group and then attaches the pager adapter. The
     * dot array is sized from pageViews, so pageViews must already hold the final pages. Dots are
     * appended to the group and do not replace any already there.
     */
    public final void setupPageIndicators() {
        pageDots = new ImageView[pageViews.size()];
        ViewGroup group = (ViewGroup) findViewById(R.id.page_dots);
        ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);

            // Dots are 7 dp square with an 8 dp right margin, converted with the screen density.
            // At density 2.0 that gives 14 px dots and a 16 px margin. The int casts drop
            // fractional pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (7.0f * DisplayInfo.getDensity()), (int) (7.0f * DisplayInfo.getDensity()));
            int margin = (int) (8.0f * DisplayInfo.getDensity());
            params.setMargins(0, 0, margin, 0);
            imageView.setLayoutParams(params);
            pageDots[i] = imageView;
            // The first dot starts highlighted because the pager opens on page 0.
            if (i == 0) {
                pageDots[i].setBackgroundResource(R.drawable.pager_on);
            } else {
                pageDots[i].setBackgroundResource(R.drawable.pager_off);
            }
            group.addView(pageDots[i]);
        }

        pager.setAdapter(new PagesAdapter(pageViews));
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    public final ResideMenuView getResideMenu() {
        return resideMenu;
    }

    /**
     * Every touch is handed to the side menu so it can react to swipes, and its result is
     * returned. The default Activity dispatch is not called here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * Requests the logged-in user's details unless a request is already running, so repeated calls
     * made while one is in flight start nothing new. The account id and user type come from the
     * App singleton.
     */
    public final void ensureLoggedIn() {
        if (userService == null) {
            userService = new UserInfoLogic();
        }
        if (userService.isRunning()) {
            return;
        }
        userService.requestUserInfo(App.getInstance().getAccId(), App.getInstance().getUserType(), new UserInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 200, the user menu icon is reloaded from the local file named by the
        // stored portrait name, under the external head-image directory.
        if (resultCode == 200) {
            ImageView imageView = userMenuItem.getIcon();
            ChatUtils.loadImage(imageView, "file:///" + ImageFileUtils.externalRoot + ImageFileUtils.headDirectory + File.separator + App.getInstance().getPortraitName());
        }
    }

    @Override
    public void onClick(View v) {
        // Menu items are matched by identity. The profile item opens PersonalActivity for a
        // result, passing the account id, the user type, the flag "0" and the portrait name, so
        // that onActivityResult can refresh the icon. Feedback and about only show a coming-soon
        // toast.
        if (v == userMenuItem) {
            Intent intent = new Intent(this, PersonalActivity.class);
            intent.putExtra("ID", App.getInstance().getAccId());
            intent.putExtra("T", App.getInstance().getUserType());
            intent.putExtra("F", "0");
            intent.putExtra("HD", App.getInstance().getPortraitName());
            startActivityForResult(intent, 0);
        } else if (v == settingsMenuItem) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        } else if (v == feedbackMenuItem || v == aboutMenuItem) {
            ToastHelper.showShortResToast(R.string.coming_soon);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a ready session, the activity redirects to login and returns before any view,
        // receiver or request is set up. onDestroy still runs for this finished instance.
        if (!App.ready) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        mainActivity = this;

        // DisplayInfo is initialised here, before setupPageIndicators reads its density.
        DisplayInfo.init(this);
        resideMenu = new ResideMenuView(mainActivity);
        resideMenu.setBackgroundImage();
        resideMenu.attachToActivity(this);
        resideMenu.setOpenListener(menuListener);
        resideMenu.resetOpenScale();
        resideMenu.clearBackground();
        // create menu items;
        userMenuItem = new MenuItemView(this, R.drawable.icon_profile, App.getInstance().getLoginName(), true);
        // The login name fills both the title and the subtitle until the cached user, if there is
        // one, replaces them at the end of onCreate.
        userMenuItem.setSubtitle(App.getInstance().getLoginName());
        feedbackMenuItem = new MenuItemView(this, R.drawable.icon_calendar, "意见反馈", false);
        settingsMenuItem = new MenuItemView(this, R.drawable.icon_settings, "通用设置", false);
        aboutMenuItem = new MenuItemView(this, R.drawable.icon_about, "关于我们", false);

        resideMenu.addLeftItem(userMenuItem);
        resideMenu.addLeftItem(feedbackMenuItem);
        resideMenu.addLeftItem(settingsMenuItem);
        resideMenu.addLeftItem(aboutMenuItem);
        resideMenu.disableDirection();

        userMenuItem.setOnClickListener(this);
        settingsMenuItem.setOnClickListener(this);
        feedbackMenuItem.setOnClickListener(this);
        aboutMenuItem.setOnClickListener(this);

        View indicatorCampus = createTabView(R.string.tab_home_title, R.drawable.bg_tab_text1);
        View indicatorChats = createTabView(R.string.tab_chat_title, R.drawable.bg_tab_text2);
        View indicatorShares = createTabView(R.string.tab_shares_title, R.drawable.bg_tab_text3);
        {
            this.tabIcons = new HashMap<String, ImageView>();
            ImageView image = (ImageView) indicatorCampus.findViewById(R.id.widget_tab_icon);
            this.tabIcons.put("TAB_CAMPUS", image);
            image = (ImageView) indicatorChats.findViewById(R.id.widget_tab_icon);
            this.tabIcons.put("TAB_CHATS", image);
            image = (ImageView) indicatorShares.findViewById(R.id.widget_tab_icon);
            this.tabIcons.put("TAB_SHARES", image);
        }

        // setup() must run before any tab is added, because this TabHost is found by id rather
        // than being hosted by a TabActivity.
        tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
        tabHost.setup();

        TabSpec specCampus = tabHost.newTabSpec("TAB_CAMPUS");
        specCampus.setIndicator(indicatorCampus);
        // This activity is the content factory for all three tabs; createTabContent builds each
        // view from the spec's tag.
        specCampus.setContent(this);
        tabHost.addTab(specCampus);

        TabSpec specChats = tabHost.newTabSpec("TAB_CHATS");
        specChats.setIndicator(indicatorChats);
        specChats.setContent(this);
        tabHost.addTab(specChats);

        TabSpec specShares = tabHost.newTabSpec("TAB_SHARES");
        specShares.setIndicator(indicatorShares);
        specShares.setContent(this);
        tabHost.addTab(specShares);

        // The change listener is attached after the first tab is selected, so this initial
        // selection does not run onTabChanged.
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(this);

        // The banner flipper is registered as ignored by the side menu, so swipes on it do not
        // drive the menu.
        View viewPager = findViewById(R.id.flipper);
        resideMenu.addIgnoredView(viewPager);
        this.pageViews = new ArrayList<View>();
        ImageView view = new ImageView(this);
        view.setBackgroundResource(R.drawable.banner_default);
        pageViews.add(view);
        {
            // Each chat broadcast action gets its own receiver at priority 3. That priority orders
            // the receiver among other receivers of the same action when the broadcast is
            // delivered in order.
            IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
            intentFilter.setPriority(3);
            registerReceiver(newMessageReceiver, intentFilter);

            intentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
            intentFilter.setPriority(3);
            registerReceiver(ackMessageReceiver, intentFilter);

            intentFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
            intentFilter.setPriority(3);
            registerReceiver(cmdMessageReceiver, intentFilter);

            connectionListener = new MainConnectionListener(this);
            EMChatManager.getInstance().addConnectionListener(connectionListener);
            // The chat SDK is marked as initialised only after all three receivers and the
            // connection listener are in place.
            EMChat.getInstance().setAppInited();
        }

        // The web URL and banner requests take the account, class and school ids from the App
        // singleton, and their callbacks receive this activity.
        if (this.webUrlRequest == null) {
            this.webUrlRequest = new WebUrlRequest();
        }
        this.webUrlRequest.fetchWebUrl(App.getInstance().getAccId(), App.getInstance().getClassId(), App.getInstance().getSchoolId(), new MainResultCallback(this));
        if (this.bannerRequest == null) {
            this.bannerRequest = new BannerRequest();
        }

        this.bannerRequest.fetchBanners(App.getInstance().getSchoolId(), new BannerCallback(this));
        // When there is no cached login user, the user details are requested. Otherwise the menu
        // shows the cached nickname and phone and loads the portrait right away.
        if (App.getInstance().getLoginUser() == null) {
            ensureLoggedIn();
        } else {
            userMenuItem.setTitle(App.getInstance().getLoginUser().getNickName());
            userMenuItem.setSubtitle(App.getInstance().getLoginUser().getPhone());
            {
                ImageView imageView = userMenuItem.getIcon();
                ChatUtils.loadHeadImage(imageView, App.getInstance().getPortraitName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as happens when onCreate returned early for the login redirect. Each call is
        // therefore wrapped and the failure ignored.
        try {
            unregisterReceiver(newMessageReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(ackMessageReceiver);
        } catch (Exception e) {
        }
        // Each request and the connection listener is released and its field nulled. The null
        // checks cover the early-return case, where none of them were created.
        if (userService != null) {
            userService.cancel();
            userService = null;
        }
        if (webUrlRequest != null) {
            webUrlRequest.cancel();
            webUrlRequest = null;
        }
        if (bannerRequest != null) {
            bannerRequest.cancel();
            bannerRequest = null;
        }
        if (connectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
            connectionListener = null;
        }
        if (loginRequest != null) {
            loginRequest.cancel();
            loginRequest = null;
        }
        try {
            unregisterReceiver(cmdMessageReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so the main screen
        // stays alive. moveTaskToBack(false) does this only when this activity is the root of its
        // task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the visible tab each time the screen returns to the foreground.
        StatisticsAgent.onResume(this);
        refreshCurrentTab();
    }

    @Override
    public void onTabChanged(String tabId) {
        // Opening the chats tab hides that tab's icon view. The refresh that follows sees the new
        // tab, because TabHost switches the current tab and builds its content before calling this
        // listener.
        if (tabId.equals("TAB_CHATS")) {
            ImageView imageView = tabIcons.get("TAB_CHATS");
            imageView.setVisibility(View.GONE);
        }
        refreshCurrentTab();
    }

    @Override
    public View createTabContent(String tag) {
        View view;
        if ("TAB_CAMPUS".equals(tag)) {
            System.out.println("return v_campus");
            this.campusView = new HomeMenuView(this);
            view = this.campusView.getRootView();
        } else if ("TAB_CHATS".equals(tag)) {
            System.out.println("return v_chats");
            this.chatsView = new ContactsTabView(this);
            view = this.chatsView.getRootView();
        } else if ("TAB_SHARES".equals(tag)) {
            System.out.println("return v_shares");
            this.sharesView = new FriendCircleView(this);
            view = this.sharesView.getRootView();
        } else {
            view = null;
        }
        return view;
    }
}
