package com.zalnoro.service;

/**
 * Shows the group locate threads' messages as toasts, as LocationHandler does for one friend.
 */
class GroupHandler extends LocationHandler {

	GroupHandler(GroupLocationService service) {
		super(service);
	}
}
