/*
 * Rendition job states; value() gives the lowercase name, for example "queued".
 */
package com.welvaren.domain.runtime;

import java.util.Locale;

public enum  ContentRenditionStatus {
	QUEUED, PROCESSING, CREATED, ERROR, UNSUPPORTED;

	public String value() {
		return toString().toLowerCase(Locale.ROOT);
	}
}
