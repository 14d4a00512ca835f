/*
 * Runs SMS-captcha login on one screen with two panes, phone entry and a six-cell captcha grid,
 * switched by toggling the visibility of their layouts. Click listeners call back into
 * onNextStepClick, onResendClick and onBackClick. A valid number reaches requestCaptcha, which
 * runs a SendCodeTask and starts a one-second Timer, and submitLogin runs a CaptchaLoginTask with
 * the phone and captcha. An SMS receiver registered in initViews triggers an inbox scan that fills
 * the captcha field. The countdown is seeded from the application object, and onDestroy releases
 * the timer and the receiver.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;
import cn.com.chinatelecom.account.lib.apk.AuthResult;
import cn.com.chinatelecom.account.lib.apk.UserInfo;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.User;
import com.zalnoro.receiver.SmsListener;
import com.zalnoro.receiver.SmsReceiver;
import com.zalnoro.util.ChinaMobileChecker;
import com.zalnoro.util.Logger;
import com.zalnoro.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户通过短信验证码登录界面
 */
public class MobileLoginActivity extends UmengActivity implements SmsListener
{

    /**
     * Replaced with a fresh instance on each submit, because an AsyncTask can be executed only
     * once; the instance built in initViews only satisfies the not-null check in submitLogin.
     */
    CaptchaLoginTask loginTask; //登录任务

    /**
     * Replaced with a fresh instance on each send for the same single-execution reason; the one
     * from initViews only passes the not-null check in requestCaptcha.
     */
    SendCodeTask captchaTask; //获取验证码任务

    SmsReceiver smsReceiver;

    RelativeLayout phoneInputLayout; //手机号码输入layout

    RelativeLayout captchaLayout; //验证码输入layout

    EditText phoneInput;

    EditText captchaInput;

    TextView phoneShow;

    GridView captchaGrid;

    /**
     * Six empty strings, one per captcha cell; rebuilt each time the captcha pane is shown.
     */
    ArrayList<String> captchaDigits; // 验证码6位输入list

    CaptchaGridAdapter captchaAdapter;

    ImageView backButton;

    Button resendButton;

    Button nextStepButton;

    TextView titleView;

    /**
     * Set to true once requestCaptcha has started a send task and the countdown.
     */
    boolean captchaSent = false; //是否发送过验证码

    static final String TAG = MobileLoginActivity.class.getCanonicalName();

    private TextWatcher inputWatcher = new CaptchaTextWatcher(this);

    /**
     * Seconds value gating resends: requestCaptcha refuses anything below 60, and initViews
     * restarts the timer for any value other than 60.
     */
    public int countdown ; //重新发送短信验证码时长

    /**
     * Replaced by a new Timer in startCountdown; cancelled on back from the phone pane and in
     * onDestroy.
     */
    Timer countdownTimer = new Timer();

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_mobile_layout);
        initViews();
    }

    /**
     * 登录认证结果 用户信息及access token
     * @param result
     */
    void handleAuthResult(AuthResult result)
    {
        // Copies the account fields into a new User and publishes it, with the token and user id,
        // as the application-wide session. It persists the credentials through saveCredentials and
        // stores the phone number (userName) under "mdn" with a synchronous commit.
        UserInfo userInfo = result.accountInfo;
        String accessToken = result.accessToken;
        String userId = userInfo.userId;
        User bean = new User();
        bean.setUserId(userId);
        bean.setMdn(userInfo.userName);
        bean.setUserId(userInfo.userId);
        bean.setNick_name(userInfo.nickName);
        bean.setUserIconUrl1(userInfo.userIconUrl);
        BaiduMapApplication.currentUser = bean;
        BaiduMapApplication.getInstance().saveCredentials(accessToken, userId);
        BaiduMapApplication.accessToken = accessToken;
        BaiduMapApplication.userId = userId;

        SharedPreferences.Editor editor = BaiduMapApplication.getEditor();
        editor.putString("mdn", bean.getMdn());
        editor.commit();
    }

    /**
     * 初始化界面
     */
    private void initViews()
    {
        // Must be read before the check at the end of this method, which restarts the timer when
        // the stored value is not 60.
        countdown = BaiduMapApplication.countdown ;
        titleView = (TextView) findViewById(R.id.Title);
        phoneInputLayout = (RelativeLayout) findViewById(R.id.phone_input_layout);
        captchaLayout = (RelativeLayout) findViewById(R.id.captcha_layout);
        phoneInput = (EditText) findViewById(R.id.phone_input_edit);
        // The number typed on PhoneInputActivity, when it opened this screen (none leaves it empty).
        phoneInput.setText(getIntent().getStringExtra("phone"));
        nextStepButton = (Button) findViewById(R.id.next_step_button);
        backButton = (ImageView) findViewById(R.id.back);
        resendButton = (Button) findViewById(R.id.sms_resend_btn);
        resendButton.setOnClickListener(new SendCodeClickListener(this));
        nextStepButton.setOnClickListener(new SubmitLoginClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        phoneShow = (TextView) findViewById(R.id.phone_show);
        phoneInputLayout.setVisibility(View.VISIBLE);
        captchaLayout.setVisibility(View.GONE);
        captchaInput = (EditText) findViewById(R.id.edittext);
        captchaInput.addTextChangedListener(inputWatcher);
        captchaGrid = (GridView) findViewById(R.id.grid);

        // 初始化验证码输入用gridview
        captchaDigits = new ArrayList();
        // Seeds the grid with six blank cells before the adapter is attached.
        for (int i = 0; i < 6; i++)
        {
            captchaDigits.add("");
        }
        captchaAdapter = new CaptchaGridAdapter(this, this);
        captchaGrid.setAdapter(captchaAdapter);
        loginTask = new CaptchaLoginTask(this);
        captchaTask = new SendCodeTask(this);

        // 注册短信监听广播事件
        smsReceiver = new SmsReceiver();
        // The receiver reports each incoming SMS back through onSmsReceived.
        smsReceiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        // Highest possible priority, so this receiver is ranked first for the ordered SMS_RECEIVED
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Paired with unregisterReceiver in onDestroy; leaving the pair unbalanced leaks the
        // receiver with the activity.
        registerReceiver(smsReceiver, filter);
        //非第一进入验证页面 直接开启 计时器
        if(countdown != 60)
        	startCountdown();

    }

    final void onReserved()
    {
    }

    /**
     * 重新发送验证码点击事件
     */
    final void onResendClick()
    {
        // Goes through the same network check and once-a-minute check as the first send.
        this.requestCaptcha();
    }

    final void onNextStepClick()
    {
        // Only an 11-character number that ChinaMobileChecker accepts leads to a send. An empty
        // field gets its own prompt, and a 10-digit entry falls through to the format-error toast.
        String phoneNum = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNum))
        {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if ((phoneNum.length() == 11)
                && (ChinaMobileChecker.isMobileNumber(phoneNum)))
        {
            requestCaptcha();
        } else
        {
            Toast.makeText(this, "输入的手机号码格式不正确", Toast.LENGTH_SHORT).show();
        }
    }

    final void onBackClick()
    {
        // On the captcha page, back returns to phone entry; otherwise the timer
        // is stopped before leaving.
        if (captchaLayout.getVisibility() == View.VISIBLE)
        {
            this.showPhoneInput();
        } else
        {
            //中断 验证计时器
            if (countdownTimer != null)
                countdownTimer.cancel();
            this.exitActivity();
        }
    }

    /**
     * 显示手机号码 输入页面
     */
    private void showPhoneInput()
    {
        // Clears the typed captcha so a stale code is not submitted after returning to this pane;
        // the countdown is left running.
        titleView.setText("用短信验证码登录");
        captchaInput.setText("");
        captchaLayout.setVisibility(View.GONE);
        phoneInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示验证码输入页面
     */
    final void showCaptchaInput()
    {
        titleView.setText("填写验证码");
        phoneInputLayout.setVisibility(View.GONE);
        captchaLayout.setVisibility(View.VISIBLE);
        // The captcha list is swapped for six fresh blanks and the adapter reattached to the grid,
        // so the cells redraw empty.
        captchaAdapter.notifyDataSetChanged();
        captchaInput.setText("");
        // Echoes the entered phone number on the captcha pane.
        phoneShow.setText(phoneInput.getText().toString());
        captchaDigits = new ArrayList<String>();
        for (int i = 0; i < 6; i++)
        {
            captchaDigits.add("");
        }
        captchaGrid.setAdapter(captchaAdapter);
    }

    /**
     * 提交登录 请求
     */
    final void submitLogin()
    {
        // Checks run in order: network, then a non-empty captcha, then the task guard.
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            Toast.makeText(this, "请检查网络连接是否可用", Toast.LENGTH_SHORT).show();
        } else
        {
            String phoneNum = phoneInput.getText().toString();
            String captcha = captchaInput.getText().toString();
            if (TextUtils.isEmpty(captcha))
            {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else
            {
                HashMap map = new HashMap();
                map.put("phone", phoneNum);
                map.put("captcha", captcha);
                // Nothing is sent if the login task is null or a previous login is still running.
                // Otherwise a new CaptchaLoginTask is built, since a finished AsyncTask cannot run
                // again, and is given one map with keys phone and captcha.
                if ((this.loginTask == null)
                        || (this.loginTask.getStatus().equals(AsyncTask.Status.RUNNING)))
                        return;
                {
                	  Logger.logWarn(TAG, "loginTask running ");
                      this.loginTask = new CaptchaLoginTask(this);
                      this.loginTask.execute(new HashMap[] { map });
                }
              
            }
        }
    }

    private void requestCaptcha()
    {
        // For example, with countdown at 42 the request is refused with the once-a-minute toast; a
        // send only goes out at 60 or above.
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            Toast.makeText(this, "请检查网络连接是否可用", Toast.LENGTH_SHORT).show();
        } else if(countdown < 60)
        {
            Toast.makeText(this, "一分钟只能发送一次验证码", Toast.LENGTH_SHORT).show();
        }else
        {
            HashMap map = new HashMap();
            map.put("phone", this.phoneInput.getText().toString());
            // A null or still-running send task returns here, before the countdown starts or
            // captchaSent is set.
            if ((this.captchaTask == null)
                    || (this.captchaTask.getStatus().equals(AsyncTask.Status.RUNNING)))
                return;
            
            Logger.logWarn(TAG, "getCaptchaTask running ");
            // New task per send, because an AsyncTask instance executes only once.
            this.captchaTask = new SendCodeTask(this);
            this.captchaTask.execute(new HashMap[] { map });
            //开启验证码倒计时
            startCountdown();
            captchaSent = true;
        }
    }

    /**
     * 验证响应计时器
     */
    private void startCountdown()
    {
        // A new Timer on each call; the task receives this activity, first runs one second after
        // scheduling, and then repeats every second.
        countdownTimer = new Timer();
        CountdownTimerTask timerTask = new CountdownTimerTask(this);
        countdownTimer.schedule(timerTask, 1000, 1000 );
    }

    /**
     * (读取 验证码短信)
     */
    private void readCaptchaFromSms()
    {
        Logger.logWarn(TAG, "smsGetCaptcha");
        String smsBody = null;
        Cursor cursor = null;
        // Any failure, including a date column that does not parse as a number, is caught and
        // printed, and the captcha field is left as it was.
        try
        {
            // 读取收件箱短信
            cursor = this.getContentResolver().query(
                    Uri.parse("content://sms/inbox"), new String[] { "_id",
                            "address", "read", "body", "date" }, null, null,
                    "date desc");
            if (cursor != null)
            {
                // Rows arrive newest first, so the loop walks from the most recent message
                // backwards.
                while (cursor.moveToNext())
                {
                    // 读取短信内容
                    smsBody = cursor.getString(3);
                    // 读取短信的发送时间
                    long smsBodyDate = Long.parseLong(cursor.getString(4));

                    //滤出1分钟发送的短信
                    long currentTime = System.currentTimeMillis();
                    // Because rows are sorted by date descending, the first message older than
                    // 60,000 ms ends the scan. A message 45 s old is examined; one 61 s old stops
                    // the loop along with everything older.
                    if (currentTime - smsBodyDate > 60000L)
                        break;
                    
                    Logger.logWarn(TAG, "tpme" + smsBody);
                    // The newest recent message decides. If it contains neither of the two fixed
                    // marker strings, it is only shown as a toast, and the scan stops without
                    // looking at older messages.
                    if ((!smsBody.contains("示例科技"))
                            && (!smsBody.contains("寻Ta")))
                    {
                        Toast.makeText(this, smsBody, Toast.LENGTH_LONG).show();
                        break;
                    } else
                    {
                        Logger.logWarn(TAG, smsBody);
                        Toast.makeText(this, smsBody, Toast.LENGTH_LONG).show();
                        // The first run of six consecutive digits is taken as the captcha; a body
                        // containing "code 482915" yields 482915. A body with no such run lets the
                        // loop move on to the next older message.
                        Pattern pattern = Pattern.compile("\\d{6}");
                        Matcher matcher = pattern.matcher(smsBody);
                        if (matcher.find())
                        {
                            String captcha = matcher.group(0);
                            // The code is written into the field only while the captcha pane is
                            // showing.
                            if (this.captchaLayout.getVisibility() == View.VISIBLE)
                                this.captchaInput.setText(captcha);
                            Logger.logWarn(TAG, captcha);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Closed on every path, including after an exception.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 短信监听
     */
    @Override
    public void onSmsReceived(Context context, Bundle bundle)
    {
        // Ignores the broadcast payload and re-reads the inbox instead.
        this.readCaptchaFromSms();
    }

    public void navigateTo(Class<?> cls)
    {
        // Opens the target, asks the application to finish its login screens, then finishes this
        // one.
        this.startActivity(new Intent(this, cls));
        BaiduMapApplication.getInstance().finishLoginActivities();
        this.finish();
    }

    public void onBackPressed()
    {
        // The base-class hook is asked first. If it does not consume the press, the captcha pane
        // returns to phone entry and the phone pane leaves through the default back handling.
        if (!handleBackPressed())
        {
            if (captchaLayout.getVisibility() == View.VISIBLE)
            {
                this.showPhoneInput();
            } else
            {
                super.onBackPressed();
            }
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the countdown and unregisters the receiver registered in initViews.
        if (this.countdownTimer != null)
            this.countdownTimer.cancel();
        if (this.smsReceiver != null)
            this.unregisterReceiver(smsReceiver);
    }
}
