/*
 * Home screen with six buttons that each open another screen, plus the ad setup. When
 * CommonUtils.getConfig returns false, onCreate starts the AppConnect ad service, shows a mini ad
 * and lays a slide wall view over the content. onKeyDown and onConfigurationChanged then manage
 * that wall and the quit pop ad, and onDestroy closes AppConnect. onClick maps the pressed
 * button's id to an intent and starts it with a slide animation.
 */
package android.kaden.crazyenglish;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.waps.AppConnect;
import cn.waps.MiniAdView;
import cn.waps.extend.QuitPopAd;
import cn.waps.extend.SlideWall;

public class DashboardDesignActivity extends  BaseActivity implements View.OnClickListener {

    View slidingDrawerView;
    /**
     * Kept between clicks; onClick sets it for the pressed button before starting it.
     */
    Intent mIntent = null;

    private static final String TAG = "Dashboard";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dashboard_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        if(!CommonUtils.getConfig(this)) {
            // Setup order: get the instance, turn off crash reports, load the ad info, then
            // prepare the pop ad that back presses show later.
            AppConnect.getInstance(this);
            AppConnect.getInstance(this).setCrashReport(false);
            AppConnect.getInstance(this).initAdInfo();
            AppConnect.getInstance(this).initPopAd(this);

            LinearLayout mAdContainer = (LinearLayout) findViewById(R.id.AdLinearLayout);
            AppConnect.getInstance(this).setAdForeColor(Color.BLACK);
            new MiniAdView(this, mAdContainer).DisplayAd(10);

            // getView may return null; in that case nothing is added and onConfigurationChanged
            // skips the rebuild.
            slidingDrawerView = SlideWall.getInstance().getView(this);
            if (slidingDrawerView != null){
                addContentView(slidingDrawerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }

        }


        Button btn_home = (Button) findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);
        Button btn_list = (Button) findViewById(R.id.btn_list);
        btn_list.setOnClickListener(this);
        Button btn_share = (Button) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);
        Button btn_blurtout = (Button) findViewById(R.id.btn_blurtout);
        btn_blurtout.setOnClickListener(this);
        Button btn_about = (Button) findViewById(R.id.btn_about);
        btn_about.setOnClickListener(this);
        Button btn_settings = (Button) findViewById(R.id.btn_settings);
        btn_settings.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                mIntent = new Intent(this, Main.class);
                break;
            // The list and blurt-out buttons open the same screen; only the TABLE_NAME extra tells
            // it which table to read.
            case R.id.btn_list:
                mIntent = new Intent(this, CrazyEnglish900.class);
                mIntent.putExtra("TABLE_NAME", "sentenceTable");
                break;
            case R.id.btn_blurtout:
                mIntent = new Intent(this, CrazyEnglish900.class);
                //pass to tableName
                mIntent.putExtra("TABLE_NAME", "blurtout900");
                break;
            case R.id.btn_share:
                mIntent = new Intent(this, CrazyEnglishPage.class);
                // CrazyEnglishPage checks for this value to load the bookmarked sentences instead
                // of a category range.
                mIntent.putExtra("BOOK_MARKS", "BookMarks");
                break;
            case R.id.btn_about:
                mIntent = new Intent(this, About.class);
                break;
            case R.id.btn_settings:
                mIntent = new Intent(this, Settings.class);
                break;
        }

        if(mIntent != null) {
            startActivity(mIntent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While ads show, back closes an open slide wall first, otherwise it shows the quit pop ad.
        // Other keys, and back once ads are removed, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !CommonUtils.getConfig(this)) {
            if(SlideWall.getInstance().slideWallDrawer != null && SlideWall.getInstance().slideWallDrawer.isOpened()) {
                SlideWall.getInstance().closeSlidingDrawer();
                }else {
                QuitPopAd.getInstance().show(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        // 退屏的时候需要判断原先有没有关闭,如果原先是开着的话,重新初始化
        QuitPopAd.getInstance().close();
        // Runs only if a wall was added: the old view is detached from its parent, and a fresh one
        // is built for the new configuration and added at full size.
        if(slidingDrawerView != null){
            ((ViewGroup) slidingDrawerView.getParent()).removeView(slidingDrawerView);
            slidingDrawerView = SlideWall.getInstance().getView(this);
            if (slidingDrawerView != null){
                addContentView(slidingDrawerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Closes the AppConnect instance for this activity whether or not ads were set up.
        AppConnect.getInstance(this).close();
        super.onDestroy();
        Log.i(TAG, "onDestroy()");
    }

}
