/*
 * Shows a price screen for entering a game: the game title and entry price, plus the user's bean
 * count. Nine buttons pick an amount from 10 to 90, and the confirm button opens
 * PayBeanResultActivity with that amount. initData reads the game passed in the intent and the
 * bean count held by the application. onClick stores the chosen amount in payment before calling
 * exchangeButton, which either accepts it (restyling the buttons and showing the remaining price)
 * or rolls it back to the last accepted amount.
 */
package com.norvidor.mm.activity.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Util;

@Deprecated
public class FreeSignUpPriceActivity extends BaseActivity implements View.OnClickListener{

	private Button btn_pay_one, btn_pay_two, btn_pay_three, btn_pay_four, btn_pay_five;
	private Button btn_pay_six, btn_pay_seven, btn_pay_eight, btn_pay_nine, btn_pay_ok;
	
	private TextView tv_pay_num, tv_pay_name, tv_pay_norvidor_num;
	private ImageView imgGoBack;
	
	private Game game;
	
	/**
	 * Entry price taken from the game's end_bm_price; exchangeButton caps choices at this value.
	 */
	private int bmPrice = 0;
	/**
	 * Amount currently chosen; it stays 0 until an amount button is accepted.
	 */
	private int payment = 0;
	/**
	 * Last amount exchangeButton accepted, used to undo a choice above the price.
	 */
	private int lastPayment = 0;
	/**
	 * Bean count read once in initData; later changes to the application's count are not seen
	 * here.
	 */
	private int showNorvidor = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_signup_price);
		
		initView();
		// initView must run first because initData writes into the text views it looks up.
		initData();
	}
	
	private void initView(){
		btn_pay_one = (Button) findViewById(R.id.button_pay_one);
		btn_pay_two = (Button) findViewById(R.id.button_pay_two);
		btn_pay_three = (Button) findViewById(R.id.button_pay_three);
		btn_pay_four = (Button) findViewById(R.id.button_pay_four);
		btn_pay_five = (Button) findViewById(R.id.button_pay_five);
		btn_pay_six = (Button) findViewById(R.id.button_pay_six);
		btn_pay_seven = (Button) findViewById(R.id.button_pay_seven);
		btn_pay_eight = (Button) findViewById(R.id.button_pay_eight);
		btn_pay_nine = (Button) findViewById(R.id.button_pay_nine);
		
		tv_pay_num = (TextView) findViewById(R.id.textView_pay_num);	// 标签价格
		tv_pay_name = (TextView) findViewById(R.id.textView_pay_name);	// 标签名称
		tv_pay_norvidor_num = (TextView) findViewById(R.id.textView_pay_norvidor_num);	// 拥有豆个数
		
		imgGoBack = (ImageView) findViewById(R.id.imgGoBack);	// 返回按键
		btn_pay_ok = (Button) findViewById(R.id.button_pay_ok);
		
		btn_pay_one.setOnClickListener(this);
		btn_pay_two.setOnClickListener(this);
		btn_pay_three.setOnClickListener(this);
		btn_pay_four.setOnClickListener(this);
		btn_pay_five.setOnClickListener(this);
		btn_pay_six.setOnClickListener(this);
		btn_pay_seven.setOnClickListener(this);
		btn_pay_eight.setOnClickListener(this);
		btn_pay_nine.setOnClickListener(this);
		
		imgGoBack.setOnClickListener(this);
		btn_pay_ok.setOnClickListener(this);
	}

	private void initData(){
		// The game comes from the "item" extra; initData reads its title at once, so the caller
		// must supply it.
		game = (Game) getIntent().getSerializableExtra("item");	// 获取到比赛信息
		
		tv_pay_name.setText(game.getTitle());
		// Util.parseLong returns a long that is narrowed to int here.
		bmPrice = (int) Util.parseLong(game.getEnd_bm_price());	// 报名价格
		tv_pay_num.setText("¥" + bmPrice);
		
		showNorvidor = NorvidorApplication.userBeanCount;	// 用户所拥有的豆
		tv_pay_norvidor_num.setText("现有　" + showNorvidor + "个豆");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgGoBack:	// 返回按键
			finish();
			break;
			
		case R.id.button_pay_one:
			payment = 10;
			exchangeButton(btn_pay_one);
			break;
		
		case R.id.button_pay_two:
			payment = 20;
			exchangeButton(btn_pay_two);
			break;
			
		case R.id.button_pay_three:
			payment = 30;
			exchangeButton(btn_pay_three);
			break;
			
		case R.id.button_pay_four:
			payment = 40;
			exchangeButton(btn_pay_four);
			break;
			
		case R.id.button_pay_five:
			payment = 50;
			exchangeButton(btn_pay_five);
			break;
			
		case R.id.button_pay_six:
			payment = 60;
			exchangeButton(btn_pay_six);
			break;
			
		case R.id.button_pay_seven:
			payment = 70;
			exchangeButton(btn_pay_seven);
			break;
			
		case R.id.button_pay_eight:
			payment = 80;
			exchangeButton(btn_pay_eight);
			break;
			
		case R.id.button_pay_nine:
			payment = 90;
			exchangeButton(btn_pay_nine);	
			break;
			
		case R.id.button_pay_ok:	// 报名支付
			
			// With no amount chosen, payment is still 0, so it passes this check whenever the bean
			// count is not negative and 0 is sent as the price.
			if (payment > showNorvidor) {
				Util.showToast("温馨提示:亲您的捣蛋豆不足哦");
			} else {
				Intent it = new Intent(this, PayBeanResultActivity.class);
				it.putExtra("itemId", game.getItemid());
				it.putExtra("price", payment);
				startActivity(it);
				// Finishing means returning from the result screen skips this price screen.
				finish();
			}
			
			break;
	
		default:
			break;
		}
	}
	
	/**
	 * Called only after onClick has already written the new amount into payment, so it judges that
	 * value and either keeps it or restores lastPayment.
	 */
	@SuppressLint("ResourceAsColor")
	private void exchangeButton(Button btn){
		
		// Only amounts up to the entry price restyle the buttons and show the remainder. For
		// example, price 50 with 30 chosen shows ¥20. Choosing 60 leaves the display and the
		// payment as they were.
		if (bmPrice >= payment) {
			// Saving the accepted amount here lets a later, too-large choice fall back to it.
			lastPayment = payment;
			tv_pay_num.setText("¥" + (bmPrice - payment));
			// Every amount button is first reset to the unselected style (white background, green
			// text), so only the button passed in ends up highlighted.
			btn_pay_one.setBackgroundColor(Color.WHITE);
			btn_pay_two.setBackgroundColor(Color.WHITE);
			btn_pay_three.setBackgroundColor(Color.WHITE);
			btn_pay_three.setBackgroundColor(Color.WHITE);
			btn_pay_four.setBackgroundColor(Color.WHITE);
			btn_pay_five.setBackgroundColor(Color.WHITE);
			btn_pay_six.setBackgroundColor(Color.WHITE);
			btn_pay_seven.setBackgroundColor(Color.WHITE);
			btn_pay_eight.setBackgroundColor(Color.WHITE);
			btn_pay_nine.setBackgroundColor(Color.WHITE);
			
			btn_pay_one.setTextColor(getResources().getColor(R.color.txt_choose_green));
			btn_pay_two.setTextColor(getResources().getColor(R.color.txt_choose_green));
			btn_pay_three.setTextColor(getResources().getColor(R.color.txt_choose_green));
			btn_pay_four.setTextColor(getResources().getColor(R.color.txt_choose_green));
			btn_pay_five.setTextColor(getResources().getColor(R.color.txt_choose_green));
			btn_pay_six.setTextColor(getResources().getColor(R.color.txt_choose_green));
			btn_pay_seven.setTextColor(getResources().getColor(R.color.txt_choose_green));
			btn_pay_eight.setTextColor(getResources().getColor(R.color.txt_choose_green));
			btn_pay_nine.setTextColor(getResources().getColor(R.color.txt_choose_green));
			
			
			btn.setBackgroundColor(getResources().getColor(R.color.txt_choose_green));
			btn.setTextColor(getResources().getColor(R.color.bg_white));
		} else {
			// Undoes the assignment onClick made just before the call, so confirming still pays
			// the last amount that fit the price.
			payment = lastPayment;
		}
	}

}
