/*
 * Gates three WeatherController actions behind runtime permissions: onNeedsPermission needs
 * calendar reading, while findLocation and enableLocationPermAndFollowMeSetting need fine
 * location. Each WithPermissionCheck method runs its action at once if granted, or requests the
 * permission under its own request code. The controller must forward the system's answer to
 * onRequestPermissionsResult, which runs the action on grant or a fallback when the user also
 * chose not to be asked again. findLocation's argument waits in a static pending request between
 * the two calls.
 */
package com.weather.Weather.app;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class WeatherControllerPermissionsDispatcher {
  private static final String[] PERMISSION_ONNEEDSPERMISSION = new String[]{"android.permission.READ_CALENDAR"};

  /**
   * Request codes 12 to 14 are distinct so onRequestPermissionsResult can tell the three requests
   * apart.
   */
  private static final int REQUEST_ONNEEDSPERMISSION = 14;

  private static final String[] PERMISSION_FINDLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

  private static final int REQUEST_FINDLOCATION = 13;

  /**
   * One slot shared by all controllers: a second findLocation request before the result replaces
   * the first.
   */
  private static GrantableRequest PENDING_FINDLOCATION;

  private static final String[] PERMISSION_ENABLELOCATIONPERMANDFOLLOWMESETTING = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

  private static final int REQUEST_ENABLELOCATIONPERMANDFOLLOWMESETTING = 12;

  private WeatherControllerPermissionsDispatcher() {
  }

  static void onNeedsPermissionWithPermissionCheck(WeatherController target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDSPERMISSION)) {
      target.onNeedsPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION);
    }
  }

  static void findLocationWithPermissionCheck(WeatherController target, boolean showFullscreenScrim) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_FINDLOCATION)) {
      target.findLocation(showFullscreenScrim);
    } else {
      // Stored before requesting so the grant can replay findLocation with the same argument.
      PENDING_FINDLOCATION = new WeatherControllerFindLocationPermissionRequest(target, showFullscreenScrim);
      ActivityCompat.requestPermissions(target, PERMISSION_FINDLOCATION, REQUEST_FINDLOCATION);
    }
  }

  static void enableLocationPermAndFollowMeSettingWithPermissionCheck(WeatherController target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ENABLELOCATIONPERMANDFOLLOWMESETTING)) {
      target.enableLocationPermAndFollowMeSetting();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ENABLELOCATIONPERMANDFOLLOWMESETTING, REQUEST_ENABLELOCATIONPERMANDFOLLOWMESETTING);
    }
  }

  static void onRequestPermissionsResult(WeatherController target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ENABLELOCATIONPERMANDFOLLOWMESETTING:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.enableLocationPermAndFollowMeSetting();
        } else {
          // A refusal where no rationale should be shown normally means the user chose never to
          // ask again; only then is rationalizePermission called, and a plain refusal does
          // nothing.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ENABLELOCATIONPERMANDFOLLOWMESETTING)) {
                target.rationalizePermission();
          }
        }
      break;
      case REQUEST_FINDLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_FINDLOCATION != null) {
            PENDING_FINDLOCATION.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_FINDLOCATION)) {
                target.rationalizePermission();
          }
        }
        // Cleared after grant or refusal so a later result cannot replay this request.
        PENDING_FINDLOCATION = null;
      break;
      case REQUEST_ONNEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeedsPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDSPERMISSION)) {
                // The calendar request reports never-ask-again through onNeverAskAgain instead.
                target.onNeverAskAgain();
          }
        }
      break;
      default:
      break;
    }
  }

  private static final class WeatherControllerFindLocationPermissionRequest implements GrantableRequest {
    private final WeakReference<WeatherController> weakTarget;

    /**
     * Holds the showFullscreenScrim argument, handed back unchanged to findLocation.
     */
    private final boolean locationWasAlreadyGranted;

    private WeatherControllerFindLocationPermissionRequest(WeatherController target, boolean locationWasAlreadyGranted) {
      this.weakTarget = new WeakReference<WeatherController>(target);
      this.locationWasAlreadyGranted = locationWasAlreadyGranted;
    }

    @Override
    public void grant() {
      WeatherController target = weakTarget.get();
      // The request holds the controller weakly, so a collected controller makes the grant do
      // nothing.
      if (target == null) return;
      target.findLocation(locationWasAlreadyGranted);
    }
  }
}
