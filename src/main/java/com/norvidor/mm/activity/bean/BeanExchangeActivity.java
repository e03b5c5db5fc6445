/*
 * Shows one exchange fragment in the content frame. Once the base class has set up views,
 * afterViews puts that fragment into R.id.content_frame.
 */
package com.norvidor.mm.activity.bean;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.fragment.tab.BeanExchangeFragment;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.act_content_frame)
public class BeanExchangeActivity extends BaseActivity {

    private BeanExchangeFragment mBeanExchangeFragment;

    @Override
    protected void afterViews() {
        super.afterViews();
        replaceBeanExchangeFragment();
    }

    /**
     * Reuses the cached fragment, so repeated calls put the same object back into the frame.
     */
    private void replaceBeanExchangeFragment() {
        if (mBeanExchangeFragment == null) {
            mBeanExchangeFragment = new BeanExchangeFragment();
        }
        replaceFragment(R.id.content_frame, mBeanExchangeFragment);
    }


}
