/*
 * Tracks phone call state on behalf of a lockScreenReceiver by writing to its idle flag. The flag
 * is true in the idle state and false while ringing or off-hook, and the receiver reads it to
 * decide whether to unlock the keyguard.
 */
package com.torlerio.torlerio.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final lockScreenReceiver receiver;

    CallStateListener(lockScreenReceiver receiver) {
      this.receiver = receiver;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
      switch (state) {
      case TelephonyManager.CALL_STATE_IDLE:
        receiver.idle = true;
        break;
      case TelephonyManager.CALL_STATE_OFFHOOK:
        receiver.idle = false;
        break;
      case TelephonyManager.CALL_STATE_RINGING:
        receiver.idle = false;
        break;
      // Any other state value leaves idle as it was.
      default:
        break;
      }
    }
  }
