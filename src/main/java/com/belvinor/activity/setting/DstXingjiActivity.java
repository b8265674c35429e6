/*
 * Shows a screen built from the dst_xingjitv layout whose only action is to close itself, through
 * either its button or the back key.
 */
package com.belvinor.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvinor.R;

public class DstXingjiActivity extends Activity{

	private Button Xingji_Btn;
	private TextView XinjiTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dst_xingjitv);
		Xingji_Btn = (Button) findViewById(R.id.belvinor_Xingji_Btn);
		XinjiTv=(TextView) findViewById(R.id.belvinor_XingjiTv);
		// Clicking the button finishes the activity, which returns the user to whichever screen
		// started it.
		Xingji_Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DstXingjiActivity.this.finish();
				
			}
		});
	}

	//响应手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {//是否触发按键为back键	
			DstXingjiActivity.this.finish();//退出当前的Activity
	    }
		// Back presses still go on to the default handling after finish has been requested, so the
		// key result comes from the superclass.
		return super.onKeyDown(keyCode, event);
	}
}
