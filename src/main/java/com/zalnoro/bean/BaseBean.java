/*
 * Base for the response beans; timestamp is a boxed Long, so an unset value is null.
 */
package com.zalnoro.bean;

public class BaseBean {
	Long timestamp;

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
 
}
