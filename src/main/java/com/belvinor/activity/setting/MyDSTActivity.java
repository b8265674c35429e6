/*
 * Shows a settings screen whose extra rows and two work-status views appear only when the stored
 * "dsttype" value is "5", and routes each button to a login screen or its target screen depending
 * on stored login values. Network calls run on new threads that store their results in fields and
 * then post a message number. The main-thread handlers read those fields and redraw views, show
 * toasts or open screens. onCreate and onResume each fetch the driver's service status and draw
 * it. reloadWorkStatus then replaces the status views' click listeners, so later status updates
 * send the mobile number read at resume time. Both status views send updates through
 * updateDriverSystemStatus, and handler case 3 checks the reply.
 */
package com.belvinor.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.activity.setting.addDriver.JoinDriverPlanActivity;
import com.belvinor.bean.MydcbCarSetStates;
import com.belvinor.biz.myDCB.MydcbDriverSet;
import com.belvinor.service.OpenCloseAlarmManager;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Background threads hand results to the two handlers through fields rather than message payloads,
 * so each field must be written before its message is sent.
 */
public class MyDSTActivity extends Activity {
    private Button retun_Btn;
    /* 用户登录Button */
    private Button userlogin_btn;

    /**
     * Opened in onCreate and used again by the finish-work listeners set in reloadWorkStatus to
     * write alarmState; it names the same preferences file as resumeSp.
     */
    private SharedPreferences sp;

    // 设置车辆设置
    private Button Carseting_btn;

    /**
     * onCreate starts its status fetch only when this is exactly "yes"; the click listeners read
     * their own fresh copies instead.
     */
    private String loginSuccess;
    /* 加入司机计划 */
    private Button DSt_adddriver_btn;
    /* 业务启动 */
    private Button ServiceStart_btn;
    private LinearLayout Carseting_StatusLinea;

    /**
     * Read once in onCreate; the status listeners set in onCreate send this number, while those
     * set in reloadWorkStatus send mobiletwo.
     */
    private String mobile;
    private String type;
    private TextView carsetting_text1, carsetting_text2;
    /* 司机工作状态 开 关 */
    private TextView systemstatus1Tv, systemstatus2_colseTv;

    /**
     * Only getDriverServiceStatus is called through this instance; the update and audit calls go
     * through the class.
     */
    private MydcbDriverSet mydcbDriverSet = new MydcbDriverSet();
    boolean openOrclose = true;
    /**
     * Set by onCreate's fetch thread before it posts what 0; only 0 and 1 change the views.
     */
    private int system_status;
    /**
     * Set by reloadWorkStatus's thread before it posts what 1; only 0 and 1 change the views.
     */
    private int resumeSystemStatus;

    /* 判断司机状态上传状态值 */
    private int workStatus;
    /* 判断司机状态获取状态值返回 id */
    private int values, id;

    private MydcbCarSetStates catsetbean, catsetbeanone;

    /**
     * Becomes true after an update reply with code "2" and false after code "4"; other codes and
     * parse failures leave it unchanged.
     */
    private boolean changeStatusVali = false;
    /**
     * loginSuccessone and mobileNo are read in onResume; mobiletwo is read again in
     * reloadWorkStatus and sent by the listeners set there.
     */
    private String loginSuccessone, mobileNo, mobiletwo;
    /**
     * Raw reply text from updateDriverSystemStatus, parsed as a JSON object with a "code" field by
     * handler case 3.
     */
    private String updateStatusResult;
    private String resultData;
    private int ID;

    /* update Driver System Status */
    final Handler handler = new Handler() {
        // The handler is created during construction on the main thread, so its messages run
        // there, and fetch threads can safely trigger view and toast work through it.
        public void handleMessage(Message msg) {
            // Cases 0 and 1 redraw the status views, cases 2 and 3 parse a reply code, and cases 4
            // and 5 only show network toasts.
            switch (msg.what) {
                case 0:
                    // A value of 0 highlights the close view and clears the open view; 1 does the
                    // reverse; any other value leaves both views as they were.
                    if (system_status == 0) {
                        systemstatus2_colseTv
                                .setBackgroundResource(R.drawable.work_status_mang);
                        systemstatus1Tv.setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (system_status == 1) {
                        systemstatus1Tv
                                .setBackgroundResource(R.drawable.work_status_xian);
                        systemstatus2_colseTv.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                // Same drawing as case 0, but from resumeSystemStatus, which reloadWorkStatus fills.
                case 1:
                    if (resumeSystemStatus == 0) {
                        systemstatus2_colseTv
                                .setBackgroundResource(R.drawable.work_status_mang);
                        systemstatus1Tv.setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (resumeSystemStatus == 1) {
                        systemstatus1Tv
                                .setBackgroundResource(R.drawable.work_status_xian);
                        systemstatus2_colseTv.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 2:
                    try {
                        // Only code "4" shows the service-error toast; "2" and any other code do
                        // nothing, and a parse failure shows the network toast.
                        String strcode = new JSONObject(resultData)
                                .getString("code");
                        if (strcode.equals("2")) {
                        }
                        if (strcode.equals("4")) {
                            Toast.makeText(MyDSTActivity.this, "设置服务有误,请稍后再试",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MyDSTActivity.this, "调用服务失败,请检查手机网络",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    try {

                        // updateStatusResult is written by the update thread before it posts what 3.
                        // Any parse failure, including a missing "code", falls to the catch and
                        // shows the network toast.
                        String codeone = new JSONObject(updateStatusResult)
                                .getString("code");
                        if (codeone.equals("2")) {
                            changeStatusVali = true;
                        }
                        if (codeone.equals("4")) {
                            changeStatusVali = false;
                            Toast.makeText(MyDSTActivity.this, "设置服务有误,请稍后再试",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MyDSTActivity.this, "调用服务失败,请检查手机网络",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                // Posted when reloadWorkStatus's status fetch returns null.
                case 4:
                    Toast.makeText(MyDSTActivity.this, "服务调用失败,请检查手机网络",
                            Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    Toast.makeText(MyDSTActivity.this, "请检查手机网络",
                            Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Both rows are visible only for type "5"; showRowsForType sets them.
     */
    private TableRow dst_serviceset_table, dst_serviceset_tableTv;
    private Button xingji_btn;
    /**
     * JSON array text from searchAuditStatus, written by the join-button thread and read by
     * handler2.
     */
    private String auditResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.my_dst);
        // Starts as an empty bean; the fetch thread replaces it with the service result.
        catsetbean = new MydcbCarSetStates();

        // Both keys default to "", so a missing login reads as empty text rather than null.
        sp = this.getSharedPreferences("com.northdoo.belvinor",
                MODE_PRIVATE);
        loginSuccess = sp.getString("login_success", "");
        mobile = sp.getString("mobile_no", "");

        carsetting_text1 = (TextView) findViewById(R.id.dst_carsetting_text1);
        carsetting_text2 = (TextView) findViewById(R.id.dst_carsetting_text2);

        retun_Btn = (Button) findViewById(R.id.belvinor_setting_returnBut);
        userlogin_btn = (Button) findViewById(R.id.userlogin_btn);
        Carseting_btn = (Button) findViewById(R.id.Carseting_btn);

        xingji_btn = (Button) findViewById(R.id.dst_xingji_Btntv);

        dst_serviceset_table = (TableRow) findViewById(R.id.dst_serviceset_table);
        dst_serviceset_tableTv = (TableRow) findViewById(R.id.dst_serviceset_tableTv);

        DSt_adddriver_btn = (Button) findViewById(R.id.DSt_addcar_btn);

        ServiceStart_btn = (Button) findViewById(R.id.ServiceStart_btn);
        Carseting_StatusLinea = (LinearLayout) findViewById(R.id.belvinor_Carseting_StatusLinea);

        systemstatus1Tv = (TextView) findViewById(R.id.belvinor_systemstatus1);
        systemstatus2_colseTv = (TextView) findViewById(R.id.belvinor_systemstatus2);

        type = sp.getString("dsttype", "");
        // showRowsForType changes the views' visibility, so it must run after every findViewById above.
        showRowsForType(type);

        // All three conditions must hold for the fetch; for example, login_success "yes" with
        // mobile_no "" and type "5" skips it, and the status views keep their layout defaults.
        if (loginSuccess.equals("yes") && !mobile.equals("")
                && type.equals("5")) {
            // The status service call runs off the main thread; its values pass back through
            // fields, and then what 0 is posted.
            new Thread() {
                public void run() {
                    catsetbean = mydcbDriverSet
                            .getDriverServiceStatus(mobile);
                    id = catsetbean.getId();
                    values = catsetbean.getValues();
                    // When values is 0 or below, no message is sent and the status views are not
                    // redrawn here.
                    if (values > 0) {
                        system_status = catsetbean.getSystem_status();
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }
            }.start();
        }

        retun_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This login test accepts any non-empty login_success with a mobile number, unlike
        // onCreate's fetch, which needs exactly "yes"; for example, "no" with a mobile set still
        // opens UserInfoActivity.
        userlogin_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Preferences are reread at click time, so a login made after this screen opened
                // is seen here.
                SharedPreferences sp = getSharedPreferences(
                        "com.northdoo.belvinor", MODE_PRIVATE);
                String loginSuccess = sp.getString("login_success", "");
                String mobile = sp.getString("mobile_no", "");
                boolean isLogin = false;
                if (loginSuccess != null && !loginSuccess.equals("")
                        && mobile != null && !mobile.equals(""))
                    isLogin = true;
                if (isLogin) {
                    Intent intent = new Intent();
                    intent.setClass(MyDSTActivity.this,
                            UserInfoActivity.class);
                    MyDSTActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyDSTActivity.this,
                            LoginActivity.class);
                    MyDSTActivity.this.startActivity(intent);
                }
            }
        });

        // 司机加入司机计划
        DSt_adddriver_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences(
                        "com.northdoo.belvinor", MODE_PRIVATE);
                String loginSuccess = sp.getString("login_success", "");
                String mobile = sp.getString("mobile_no", "");
                String typestr = sp.getString("dsttype", "");
                System.out.println("   typestr==" + typestr);
                // 计算出是否登录过
                boolean isLogin = false;
                if (loginSuccess != null && !loginSuccess.equals("")
                        && mobile != null && !mobile.equals(""))
                    isLogin = true;

                if (isLogin) {

                    // A stored type "5" only shows a toast; any other type starts the audit
                    // lookup.
                    if (typestr.equals("5")) {
                        Toast.makeText(MyDSTActivity.this, "已经加入了司机",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // This lookup runs on a new thread. Its text is kept in auditResult and
                        // handled by handler2.
                        new Thread() {
                            public void run() {
                                auditResult = MydcbDriverSet
                                        .searchAuditStatus(mobile);
                                Message msg = new Message();
                                msg.what = 0;
                                handler2.sendMessage(msg);
                            }
                        }.start();
                    }

                } else {
                    Intent intent = new Intent(MyDSTActivity.this,
                            LoginActivity.class);
                    MyDSTActivity.this.startActivity(intent);
                }

            }
        });
        // Unlike the other buttons, this one opens its screen with no login check.
        xingji_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(MyDSTActivity.this, DstXingjiActivity.class);
                MyDSTActivity.this.startActivity(intent);
            }
        });
        // 业务启动时间
        ServiceStart_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same non-empty login test as the user button; it opens
                // DstServiceStatusActivity only when that test passes.
                SharedPreferences sp = getSharedPreferences(
                        "com.northdoo.belvinor", MODE_PRIVATE);
                String loginSuccess = sp.getString("login_success", "");
                String mobile = sp.getString("mobile_no", "");
                // 计算出是否登录过
                boolean isLogin = false;
                if (loginSuccess != null && !loginSuccess.equals("")
                        && mobile != null && !mobile.equals("")) {
                    isLogin = true;
                }
                if (isLogin) {
                    Intent intent = new Intent();
                    intent.setClass(MyDSTActivity.this,
                            DstServiceStatusActivity.class);
                    MyDSTActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyDSTActivity.this,
                            LoginActivity.class);
                    MyDSTActivity.this.startActivity(intent);
                }

            }
        });

        // 车辆设置
        Carseting_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same non-empty login test; when it passes, it opens CarSetting2Activity
                // directly.
                SharedPreferences sp = getSharedPreferences(
                        "com.northdoo.belvinor", MODE_PRIVATE);
                String loginSuccess = sp.getString("login_success", "");
                String mobile = sp.getString("mobile_no", "");
                // 计算出是否登录过，判断是否直接进入设置车辆页面
                boolean isLogin = false;
                if (loginSuccess != null && !loginSuccess.equals("")
                        && mobile != null && !mobile.equals("")) {
                    isLogin = true;
                }
                if (isLogin) {
                    Intent intent = new Intent();
                    intent.setClass(MyDSTActivity.this,
                            CarSetting2Activity.class);
                    MyDSTActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyDSTActivity.this,
                            LoginActivity.class);
                    MyDSTActivity.this.startActivity(intent);
                }

            }
        });
        // 开工按钮
        systemstatus1Tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The view changes before the server replies; a failed reply only shows a toast,
                // and the highlight stays as chosen.
                systemstatus1Tv
                        .setBackgroundResource(R.drawable.work_status_xian);
                workStatus = 1;
                systemstatus2_colseTv.setBackgroundColor(Color.TRANSPARENT);
                // Sends the mobile number read in onCreate, not a value reread at click time.
                updateDriverSystemStatus(mobile, workStatus);
            }
        });
        // 司机完工按钮
        systemstatus2_colseTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Redraws locally first, then sends 0 and turns the alarm off.
                systemstatus2_colseTv
                        .setBackgroundResource(R.drawable.work_status_mang);
                systemstatus1Tv.setBackgroundColor(Color.TRANSPARENT);
                workStatus = 0;
                updateDriverSystemStatus(mobile, workStatus);

                // Only the finish action writes alarmState; commit stores "close" synchronously,
                // so the value is saved before OpenCloseAlarmManager is started.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("alarmState", "close");
                editor.commit();
                Intent intentAlarm = new Intent(MyDSTActivity.this,
                        OpenCloseAlarmManager.class);
                MyDSTActivity.this.startService(intentAlarm);
            }

        });
    }

    /**
     * Sends the status as the text "0" or "1" on a new thread, then posts what 3 so handler reads
     * updateStatusResult. The number is a parameter so the listeners set in onCreate and in
     * reloadWorkStatus can each pass their own.
     */
    public void updateDriverSystemStatus(final String mobile,
                                         final int workStatus) {
        // Each call starts its own thread and posts what 3 after the service returns.
        new Thread() {
            public void run() {
                updateStatusResult = MydcbDriverSet.updateDriverSystemStatus(
                        mobile, String.valueOf(workStatus));
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onResume() {
        // onResume runs after onCreate and again on each return to this screen, so visibility and
        // status are rebuilt from current preferences every time.
        super.onResume();
        // resumeSp must be set here, before reloadWorkStatus reads from it.
        resumeSp = this.getSharedPreferences(
                "com.northdoo.belvinor", MODE_PRIVATE);
        loginSuccessone = resumeSp.getString("login_success", "");
        mobileNo = resumeSp.getString("mobile_no", "");
        String typestr = resumeSp.getString("dsttype", "");
        // Visibility is reapplied here because "dsttype" may have changed while another screen was
        // open.
        showRowsForType(typestr);
        // Same gate as onCreate: "yes", a non-empty mobile number and type "5" are all needed
        // before reloadWorkStatus runs.
        if (loginSuccessone.equals("yes") && !mobileNo.equals("")
                && typestr.equals("5")) {
            reloadWorkStatus();
        }
    }

    /**
     * Set in onResume; reloadWorkStatus reads it, so it must not be called before onResume.
     */
    private SharedPreferences resumeSp;

    /**
     * Fetches the status again on a new thread and replaces both status views' click listeners. It
     * expects loginSuccessone and resumeSp to be set by onResume first.
     */
    private void reloadWorkStatus() {

        // The mobile number is read again here; the fetch thread and the new listeners both use
        // this value.
        mobiletwo = resumeSp.getString("mobile_no", "");
        if (loginSuccessone.equals("yes") && !mobiletwo.equals("")) {
            new Thread() {
                public void run() {
                    catsetbeanone = mydcbDriverSet
                            .getDriverServiceStatus(mobiletwo);

                    // A null result is reported through what 4. Otherwise the status goes to
                    // resumeSystemStatus and what 1 redraws the two views.
                    if (catsetbeanone == null || catsetbeanone.equals("")) {
                        Message msg = new Message();
                        msg.what = 4;
                        handler.sendMessage(msg);
                    } else {
                        // ID is stored from the result; the view drawing below depends only on
                        // resumeSystemStatus.
                        ID = catsetbeanone.getId();
                        resumeSystemStatus = catsetbeanone.getSystem_status();
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }

                }
            }.start();

            // A view keeps a single click listener, so this replaces the one set in onCreate;
            // after onResume, clicks send mobiletwo instead of mobile.
            systemstatus2_colseTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    workStatus = 0;
                    systemstatus2_colseTv
                            .setBackgroundResource(R.drawable.work_status_mang);
                    systemstatus1Tv.setBackgroundColor(Color.TRANSPARENT);
                    updateDriverSystemStatus(mobiletwo, workStatus);

                    // Writes through sp from onCreate; it names the same preferences file as
                    // resumeSp, so "close" is visible to both.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("alarmState", "close");
                    editor.commit();
                    Intent intentAlarm = new Intent(MyDSTActivity.this,
                            OpenCloseAlarmManager.class);
                    MyDSTActivity.this.startService(intentAlarm);

                }
            });
            // Replaces onCreate's open-view listener with one that sends mobiletwo; it does not
            // write alarmState, as the onCreate open listener does not either.
            systemstatus1Tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    workStatus = 1;
                    systemstatus1Tv
                            .setBackgroundResource(R.drawable.work_status_xian);
                    systemstatus2_colseTv.setBackgroundColor(Color.TRANSPARENT);
                    updateDriverSystemStatus(mobiletwo, workStatus);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen, and the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();

        return super.onKeyDown(keyCode, event);
    }

    // 设置控件是否显示
    public void showRowsForType(String type) {
        if (type.equals("5")) {
            dst_serviceset_table.setVisibility(View.VISIBLE);
            dst_serviceset_tableTv.setVisibility(View.VISIBLE);
            userlogin_btn.setVisibility(View.VISIBLE);
            Carseting_btn.setVisibility(View.VISIBLE);
            ServiceStart_btn.setVisibility(View.VISIBLE);
            Carseting_StatusLinea.setVisibility(View.VISIBLE);
        } else {
            userlogin_btn.setVisibility(View.VISIBLE);
            Carseting_btn.setVisibility(View.GONE);
            ServiceStart_btn.setVisibility(View.GONE);
            Carseting_StatusLinea.setVisibility(View.GONE);
            dst_serviceset_table.setVisibility(View.GONE);
            dst_serviceset_tableTv.setVisibility(View.GONE);
        }
    }

    // 加入司机计划的审核状态处理
    final Handler handler2 = new Handler() {
        // Runs on the main thread, so it may start activities and show dialogs.
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled, and auditResult must be set before it is posted.
            switch (msg.what) {
                case 0:
                    // Only the exact text "[]" opens the join screen directly; "[ ]" would parse
                    // as an empty array, and the loop below would show nothing.
                    if (auditResult.equals("[]")) {
                        Intent intent = new Intent();
                        intent.setClass(MyDSTActivity.this,
                                JoinDriverPlanActivity.class);
                        MyDSTActivity.this.startActivity(intent);
                    } else {
                        try {
                            // Each entry is handled in order, so an array with several entries can
                            // show several toasts or dialogs in a row.
                            JSONArray auditArray = new JSONArray(auditResult);
                            int count = auditArray.length();
                            for (int i = 0; i < count; i++) {
                                // An entry without audit_status throws JSONException, which shows
                                // the connection toast; messages from earlier entries have already
                                // been shown.
                                String auditStatus = auditArray.getJSONObject(i)
                                        .getString("audit_status");
                                // Status "1" and "0" each show a toast and "2" shows a retry
                                // dialog; any other value is passed over.
                                if (auditStatus.equals("1")) {
                                    Toast.makeText(MyDSTActivity.this,
                                            "已经加入司机计划了", Toast.LENGTH_LONG)
                                            .show();
                                } else if (auditStatus.equals("2")) {
                                    // The positive button reopens the join screen; the negative
                                    // button only closes the dialog, which the dialog does by
                                    // itself.
                                    new AlertDialog.Builder(MyDSTActivity.this)
                                            .setTitle("温馨提醒")
                                            .setMessage("没有申请成功")
                                            .setPositiveButton(
                                                    "再次申请",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(
                                                                    MyDSTActivity.this,
                                                                    JoinDriverPlanActivity.class);
                                                            MyDSTActivity.this
                                                                    .startActivity(intent);
                                                        }
                                                    })
                                            .setNegativeButton(
                                                    "取消",
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {

                                                        }
                                                    }).show();
                                } else if (auditStatus.equals("0")) {
                                    Toast.makeText(MyDSTActivity.this,
                                            "申请资料正在审核中", Toast.LENGTH_LONG)
                                            .show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyDSTActivity.this,
                                    "服务连接有误,请稍再试...", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    };
}
