/*
 * Gates voice recognition on the RECORD_AUDIO runtime permission for the dialog fragment. The
 * check runs recognition at once when the permission is held. Otherwise it stores a pending
 * request in a static field and either shows the fragment's rationale or asks the system directly.
 * onRequestPermissionsResult takes the fragment's permission results, then either grants the
 * pending request or reports a denial to the fragment. The pending request holds the fragment
 * weakly, so each of its actions does nothing once the fragment is gone.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.voicerecorder.recognitor.VoiceRecognitionView;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class VoiceRecognitionDialogFragmentPermissionsDispatcher {
  private static final int REQUEST_DOVOICERECOGNITION = 12;

  private static final String[] PERMISSION_DOVOICERECOGNITION = new String[] {"android.permission.RECORD_AUDIO"};

  /**
   * Only one request can be pending: a second check before a result replaces the first. The field
   * is cleared after any result for this request code.
   */
  private static GrantableRequest PENDING_DOVOICERECOGNITION;

  private VoiceRecognitionDialogFragmentPermissionsDispatcher() {
  }

  static void doVoiceRecognitionWithPermissionCheck(VoiceRecognitionDialogFragment target, VoiceRecognitionView view) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOVOICERECOGNITION)) {
      target.doVoiceRecognition(view);
    } else {
      PENDING_DOVOICERECOGNITION = new VoiceRecognitionDialogFragmentDoVoiceRecognitionPermissionRequest(target, view);
      // The rationale path hands the pending request to the fragment, which resumes through
      // proceed or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOVOICERECOGNITION)) {
        target.showRationaleForVoiceRecognition(PENDING_DOVOICERECOGNITION);
      } else {
        target.requestPermissions(PERMISSION_DOVOICERECOGNITION, REQUEST_DOVOICERECOGNITION);
      }
    }
  }

  static void onRequestPermissionsResult(VoiceRecognitionDialogFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOVOICERECOGNITION:
        // If no request is pending, a grant does nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOVOICERECOGNITION != null) {
             PENDING_DOVOICERECOGNITION.grant();
          }

        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOVOICERECOGNITION)) {
          // A denial that has no rationale to show is treated as never-ask-again; otherwise it is
          // a plain denial.
          target.onVoiceRecognitionPermissionNeverAskAgain();
        } else {
           target.onVoiceRecognitionPermissionDenied();
        }

        PENDING_DOVOICERECOGNITION = null;
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment only through a weak reference, so the static pending field does not keep it
   * alive.
   */
  private static final class VoiceRecognitionDialogFragmentDoVoiceRecognitionPermissionRequest implements GrantableRequest {
    private final WeakReference<VoiceRecognitionDialogFragment> weakTarget;
    private final VoiceRecognitionView view;

    private VoiceRecognitionDialogFragmentDoVoiceRecognitionPermissionRequest(VoiceRecognitionDialogFragment target, VoiceRecognitionView view) {
      this.weakTarget = new WeakReference<VoiceRecognitionDialogFragment>(target);
      this.view = view;
    }

    @Override
    public void proceed() {
      VoiceRecognitionDialogFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_DOVOICERECOGNITION, REQUEST_DOVOICERECOGNITION);
    }

    @Override
    public void cancel() {
      VoiceRecognitionDialogFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onVoiceRecognitionPermissionDenied();
    }

    @Override
    public void grant() {
      VoiceRecognitionDialogFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.doVoiceRecognition(view);
    }
  }
}
