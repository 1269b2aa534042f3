/*
 * Full-screen shift alert that wakes the device, shows over the lock screen and asks the logged-in
 * user to answer a check-in or check-out prompt. onCreate resolves the shared TaskDispatcher, the
 * user and the next shift Alert, and finishes at once if any is missing or the user's shift flag
 * is off. It then sets the texts, loops an alarm tone through a SoundPool unless the ringer is
 * silent or on vibrate, and runs a one-shot vibration.
 */
package com.ralrobex.sarthak;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.data.modal.Alert;
import com.ralrobex.sarthak.data.modal.UserNew;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class AlertActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Waveform timings in milliseconds, index-aligned with vibrateAmplitudes: no initial delay,
     * then alternating 400 ms at amplitude 128 and 400 ms at NONE, giving four pulses over 2800
     * ms.
     */
    public final long[] vibratePattern = {0, 400, 400, 400, 400, 400, 400, 400};
    public final int[] vibrateAmplitudes = {NONE, 128, NONE, 128, NONE, 128, NONE, 128};
    @BindView(R.id.buttonNO)
    public Button buttonNO;
    @BindView(R.id.buttonYES)
    public Button buttonYES;
    @BindView(R.id.textViewMessage)
    public TextView textViewMessage;
    public SoundPool soundPool;
    public int soundId;
    public TaskDispatcher sessionManager;
    public UserNew user;
    public Alert alert;
    public AudioManager audioManager;
    public Vibrator vibrator;
    public PowerManager.WakeLock wakeLock;
    public Timer timer;

    /**
     * Sound is skipped entirely in silent or vibrate ringer mode, so in that case no soundPool, no
     * timer and no thirty-second auto-finish are set up.
     */
    public void startAlertSound() {
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            Log.e("ABCD_ALERT", "NO RING");
        } else {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(audioAttributes)
                    .build();
            soundId = soundPool.load(this, R.raw.only_tone, 1);
            // Loading is asynchronous, so the repeating playback starts only from the
            // load-complete callback rather than right after load.
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playLoopSound());

            // Stop ringing automatically after 30 sec
            final Handler handler = new Handler();
            // After 30 000 ms this releases the pool and stops vibration, each in its own try so
            // one failure does not skip the other, then closes the activity.
            handler.postDelayed(() -> {
                try {
                    soundPool.release();
                } catch (Exception ignore) {
                }
                try {
                    vibrator.cancel();
                } catch (Exception ignore) {
                }
                finish();
            }, 30 * 1000);
            Log.e("ABCD_ALERT", "RING");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("ABCD_ALERT", "OPEN Activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(this, null);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD + WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED + WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON + WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(R.layout.activity_alert);
        // Must come after setContentView so the views to bind already exist.
        ButterKnife.bind(this);
        try {
            // A partial wake lock keeps the CPU running with no timeout; onDestroy releases it
            // only if it is still held.
            wakeLock = ((PowerManager) Objects.requireNonNull(getSystemService(Context.POWER_SERVICE))).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Sarthak::WakeLockTag");
            wakeLock.acquire();
        } catch (Exception ignore) {
        }

        // Reuses the process-wide dispatcher if one exists, otherwise creates one and publishes it
        // so later callers share the same instance.
        TaskDispatcher dispatcher = TaskDispatcher.sharedInstance;
        if (dispatcher == null) {
            dispatcher = new TaskDispatcher(this, 11);
            TaskDispatcher.sharedInstance = dispatcher;
        }
        sessionManager = dispatcher;
        user = sessionManager.getLoggedInUser();
        if (user == null) {
            finish();
            return;
        }
        if (!user.isShiftFlag()) {
            finish();
            return;
        }
        alert = sessionManager.getAlertForNextShift(null);
        if (alert == null) {
            // No next valid Alert found
            finish();
            return;
        }
        // Type 1 shows the check-in message with an on-leave button; any other type shows the
        // check-out message with a still-working button.
        if (alert.getType() == 1) {
            textViewMessage.setText(user.getAlert_check_in_msg());
            buttonYES.setText(R.string.on_leave);
        } else {
            textViewMessage.setText(user.getAlert_check_out_msg());
            buttonYES.setText(R.string.still_working);
        }
        // The integer tells the listener which button was pressed: 0 for YES, 1 for NO.
        buttonYES.setOnClickListener(new AlertClickListener(this, 0));
        buttonNO.setOnClickListener(new AlertClickListener(this, 1));

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        try {
            startAlertSound();
        } catch (Exception e) {
            Log.e("ABCD_ALERT", "ERROR IN RING " + e.getMessage());
        }
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Repeat index -1 plays the pattern once; the older call reads the same timings as
                // alternating off and on durations, giving the same four pulses.
                vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, vibrateAmplitudes, -1));
            } else {
                //deprecated in API 26
                vibrator.vibrate(vibratePattern, -1);
            }
        } catch (Exception e) {
            Log.e("ABCD_ALERT", "ERROR IN VINRATE " + e.getMessage());
        }
    }

    /**
     * soundPool and timer are null when the ringer was silenced, and vibrator is null when onCreate
     * finished early; the try blocks absorb the latter.
     */
    @Override
    public void onDestroy() {
        // The timer is cancelled before the pool is released so no further scheduled plays reach
        // the released pool.
        if (null != timer) timer.cancel();
        if (null != wakeLock && wakeLock.isHeld()) wakeLock.release();
        try {
            if (null != soundPool) soundPool.release();
        } catch (Exception ignore) {
        }
        try {
            vibrator.cancel();
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys silence the tone and vibration but leave the alert on screen for the user to
        // answer.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (null != timer) timer.cancel();
            try {
                if (null != soundPool) soundPool.release();
            } catch (Exception ignore) {
            }
            try {
                vibrator.cancel();
            } catch (Exception ignore) {
            }
        }

        // Returning true consumes every key, not just volume keys, so none reach default handling.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so Back never closes the alert; only a toast is shown.
        Toast.makeText(this, "Back is not work.", Toast.LENGTH_SHORT).show();
    }

    private void playLoopSound() {
        // The timer runs on its own thread, playing the tone immediately and then every 6000 ms
        // until cancelled.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                float volume = 9;
                soundPool.play(soundId, volume, volume, 1, 0, 1f);
            }
        }, 0, 6000);
    }

}
