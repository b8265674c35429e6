/*
 * Lets the user pick a sort order for the car search and move between search views, passing the
 * incoming "type" extra along on each switch. The radio group keeps sortOrder in step with the
 * checked button. Only the OK button writes that value to shared preferences under "Val", and it
 * then opens ListSearchActivity. The list and map buttons switch views without saving. Every
 * switch finishes this screen.
 */
package com.belvinor.activity.sidecar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvinor.R;

public class CustomSearchActivity extends Activity {
	
	private Button returnButton;
	private Button shenBianCheButton;
	private Button okButton,resetButton,mapButton;
	private RadioGroup paixuGrp ;  
	private RadioButton byDistanceRb,byHaopingRb;
	private TextView titleTv;
	private String titleStr;
	
	
	/**
	 * "0" goes with byDistanceRb and "1" with byHaopingRb. It starts at "0" and is saved only when
	 * OK is pressed.
	 */
	private String sortOrder = "0";
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_car_custom);
        
        
        titleTv = (TextView)findViewById(R.id.dst_list_title_tv);
        titleStr = getIntent().getStringExtra("type");
        // A type other than sbc, sfc or sc, or no type at all, leaves the layout's default title.
        if(titleStr!=null){
        	if(titleStr.equals("sbc")){
        		titleTv.setText("身边车");
        	}
        	if(titleStr.equals("sfc")){
        		titleTv.setText("顺风车");
        	}
        	if(titleStr.equals("sc")){
        		titleTv.setText("搜车");
        	}
        	
        }
        
        
        returnButton = (Button)findViewById(R.id.returnButton);
        returnButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				finish();
			}
        });
        
        shenBianCheButton = (Button)findViewById(R.id.shenBianCheButton);
        shenBianCheButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Intent intent = new Intent(CustomSearchActivity.this,ListSearchActivity.class);
				intent.putExtra("type", titleStr);
				startActivity(intent);
				// Finishing here means Back from the next screen does not return to this one.
				finish();
			}
        });
        
        mapButton = (Button)findViewById(R.id.mapButton);
        mapButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Intent intent = new Intent(CustomSearchActivity.this,MapSearchActivity.class);
				intent.putExtra("type", titleStr);
				startActivity(intent);
				finish();
			}
        });
        
        okButton = (Button)findViewById(R.id.belvinor_sidecar_paixu_ok_btn);
        okButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				SharedPreferences sp = getSharedPreferences("com.northdoo.belvinor", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// commit writes synchronously, so the value is stored before the list screen
				// starts.
				editor.putString("Val", sortOrder);
				editor.commit();
				
				Intent intent = new Intent(CustomSearchActivity.this,ListSearchActivity.class);
				intent.putExtra("type", titleStr);
				startActivity(intent);
				finish();
			}
        });
        
        resetButton = (Button)findViewById(R.id.belvinor_sidecar_paixu_reset_btn);
        resetButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// Checking a button in the group fires the group listener, which sets sortOrder back to
				// "0"; nothing is saved until OK.
				byDistanceRb.setChecked(true);
				byHaopingRb.setChecked(false);
			}
        });
        
      //定义RadioGroup 
        paixuGrp = (RadioGroup) findViewById(R.id.belvinor_sidecar_paixu_selectWayToPaixu_gr);  
        // The reset listener above uses these fields. This works because clicks can only arrive
        // after onCreate has assigned them.
        byDistanceRb = (RadioButton) findViewById(R.id.belvinor_sidecar_paixu_bydistance_rb);  
        byHaopingRb = (RadioButton) findViewById(R.id.belvinor_sidecar_paixu_byhaoping_rb);  
      //绑定一个匿名监听器 
        paixuGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  
            public void onCheckedChanged(RadioGroup group, int checkedId) {  
	                // When the group is cleared, checkedId is -1 and matches neither branch, so
	                // sortOrder keeps its last value.
	                if (checkedId == byDistanceRb.getId()) { 
	                	sortOrder = "0";
	                }
	                if(checkedId == byHaopingRb.getId()){
	                	sortOrder = "1";
	                }
            }       
        }); 
        
        
    }
    
    //按键控制
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// finish is called first, and the default handling then also runs for Back.
        	finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
