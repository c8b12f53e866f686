/*
 * Static wrappers, each forwarding one call to the signing-info and long version code methods of
 * SigningInfo, PackageInfo and PackageManager. They add no checks, so callers need a platform that
 * has these methods and must pass non-null arguments.
 */
package app.di;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public class PackageSigningCompat {

	public static Signature[] signingCertificateHistory(SigningInfo info) {
		return info.getSigningCertificateHistory();
	}

	public static Signature[] apkContentsSigners(SigningInfo info) {
		return info.getApkContentsSigners();
	}

	public static long longVersionCode(PackageInfo packageInfo) {
		return packageInfo.getLongVersionCode();
	}

	public static boolean hasSigningCertificate(
			PackageManager packageManager,
			String packageName,
			byte[] certificate,
			int type) {
		return packageManager.hasSigningCertificate(packageName, certificate, type);
	}

	public static boolean hasMultipleSigners(SigningInfo info) {
		return info.hasMultipleSigners();
	}
}
