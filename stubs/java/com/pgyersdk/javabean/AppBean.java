package com.pgyersdk.javabean;

/**
 * Stand-in for the Pgyer SDK: the latest version that the update check found.
 */
public class AppBean {
	private final String versionName;
	private final String releaseNote;
	private final String downloadURL;

	public AppBean(String versionName, String releaseNote, String downloadURL) {
		this.versionName = versionName;
		this.releaseNote = releaseNote;
		this.downloadURL = downloadURL;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getReleaseNote() {
		return releaseNote;
	}

	public String getDownloadURL() {
		return downloadURL;
	}
}
