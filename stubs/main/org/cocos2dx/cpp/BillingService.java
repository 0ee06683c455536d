// Stand-in for the billing service: it answers unpaid; only the tests set paid.
package org.cocos2dx.cpp;

import java.util.*;

public class BillingService {
	static boolean paid;
	static final Set<String> owned = new HashSet<String>();

	public static boolean isOwned(String item) {
		return owned.contains(item);
	}

	public static boolean buy(String item) {
		if (paid) {
			owned.add(item);
		}
		return paid;
	}
}
