/*
 * Shows an hours:minutes:seconds countdown as six single-digit text views and counts it down once
 * a second. setTime writes the digits, and startTimer schedules a Timer whose task posts to a
 * Handler, so tick runs on the Handler's thread. tick borrows digit by digit from the views' own
 * text. When the countdown passes zero, it toasts through the hosting activity, notifies
 * countDownEndListener, stops the timer and resets the display.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevan.app.CommodityDetailsActivity;
import com.solbevan.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class SnapUpCountDownTimerView extends LinearLayout {
  private int hourTens;
  private int hourUnits;
  private int minTens;
  private int minUnits;
  private int secTens;
  private int secUnits;
  private TextView hourTensView, hourUnitsView, minTensView, minUnitsView, secTensView,
      secUnitsView;
  private Context context;
  private Timer timer;
  private boolean ended;
  public CountDownEndListener countDownEndListener;

  /**
   * Text size comes from the first styleable attribute, 12 by default, and applies to all six
   * digits and both colons.
   */
  public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View countDownTimerV = inflater.inflate(R.layout.view_countdowntimer, this);
    hourTensView = (TextView) countDownTimerV.findViewById(R.id.tv_hour_decade);
    hourUnitsView = (TextView) countDownTimerV.findViewById(R.id.tv_hour_unit);
    minTensView = (TextView) countDownTimerV.findViewById(R.id.tv_min_decade);
    minUnitsView = (TextView) countDownTimerV.findViewById(R.id.tv_min_unit);
    secTensView = (TextView) countDownTimerV.findViewById(R.id.tv_sec_decade);
    secUnitsView = (TextView) countDownTimerV.findViewById(R.id.tv_sec_unit);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
    int textSize = array.getInteger(0, 12);
    hourTensView.setTextSize(textSize);
    hourUnitsView.setTextSize(textSize);
    minTensView.setTextSize(textSize);
    minUnitsView.setTextSize(textSize);
    secTensView.setTextSize(textSize);
    secUnitsView.setTextSize(textSize);
    TextView min_colon = (TextView) countDownTimerV.findViewById(R.id.colon_minute);
    min_colon.setTextSize(textSize);
    TextView hour_colon = (TextView) countDownTimerV.findViewById(R.id.colon_hour);
    hour_colon.setTextSize(textSize);
  }

  /**
   * tens
   */
  private boolean decrementTens(TextView textView) {
    boolean isCarry = false;
    int number = Integer.valueOf(textView.getText().toString()) - 1;
    if (number < 0) {
      number = 5;
      isCarry = true;
      textView.setText(number + "");
    } else {
      textView.setText(number + "");
    }
    return isCarry;
  }

  /**
   * units
   */
  private boolean decrementUnits(TextView textView) {
    boolean isCarry = false;
    int number = Integer.valueOf(textView.getText().toString()) - 1;
    if (number < 0) {
      number = 9;
      isCarry = true;
      textView.setText(number + "");
    } else {
      textView.setText(number + "");
    }
    return isCarry;
  }

  /**
   * Digits borrow from right to left, and each one lowers only when the digit to its right
   * wrapped; for example, 01:00:00 becomes 00:59:59. The end is detected only when the hour tens
   * digit wraps, which happens on the tick after 00:00:00 is shown.
   */
  private void tick() {
    if (decrementUnits(secUnitsView)) {
      if (decrementTens(secTensView)) {
        if (decrementUnits(minUnitsView)) {
          if (decrementTens(minTensView)) {
            if (decrementUnits(hourUnitsView)) {
              if (decrementTens(hourTensView)) {

                ((CommodityDetailsActivity)getContext()).toast("活动结束啦",false);
                countDownEndListener.onCountDownEnd(true);
                stopTimer();
                setTime(0,0,0);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Created with no looper argument, so it runs tick on the thread that built the view, where the
   * digit views may be changed.
   */
  private Handler tickHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      tick();
    }
  };

  /**
   * Does nothing while a timer exists. The first tick fires without delay, then one follows every
   * 1000 ms.
   */
  public void startTimer() {
    if (timer == null) {
      timer = new Timer();
      timer.schedule(new TimerTask() {
        @Override public void run() {
          // 发送Handler消息
          tickHandler.sendEmptyMessage(0);
        }
      }, 0, 1000);
    }
  }

  /**
   * enter the time
   */
  public void setTime(int hour, int min, int sec) {
    if (hour < 60 && min < 60 && sec < 60 && hour>=0 && min>=0 && sec>=0) {
      hourTens = hour / 10;
      hourUnits = hour - hourTens * 10;
      minTens = min / 10;
      minUnits = min - minTens * 10;
      secTens = sec / 10;
      secUnits = sec - secTens * 10;
    } else {
      throw new RuntimeException("时间格式错误,请检查你的代码");
    }

    hourTensView.setText(hourTens + "");
    hourUnitsView.setText(hourUnits + "");
    minTensView.setText(minTens + "");
    minUnitsView.setText(minUnits + "");
    secTensView.setText(secTens + "");
    secUnitsView.setText(secUnits + "");
  }

  /**
   * Clearing the field lets a later startTimer create a new Timer.
   */
  public void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public interface CountDownEndListener {
    void onCountDownEnd(boolean isEnd);
  }

  public void setCountDownTimerEnd(CountDownEndListener countDownEndListener) {
    this.countDownEndListener = countDownEndListener;
  }

  public void setEnd(boolean end) {
    ended = end;
  }

}
