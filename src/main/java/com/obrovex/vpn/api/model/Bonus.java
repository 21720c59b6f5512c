/*
 * Describes a bonus through public fields and a numeric type code, plus two private icon resource
 * ids that fill sets; getIconRes chooses between them by isComplete. The nested Bonuses groups
 * bonuses into available and complete lists. Its getAllBonuses merges the two lists and stamps
 * isComplete on each entry according to the list it came from. Equality is by id alone, which lets
 * list removal find a bonus.
 */
package com.obrovex.vpn.api.model;

import java.util.ArrayList;
import java.util.List;

public class Bonus {

	/**
	 * General codes run from 0 to 5, social codes start at 100, and the custom code is 200, so the
	 * groups sit in separate ranges.
	 */
	public static final int TYPE_GENERAL_REGISTRATION = 0;
	public static final int TYPE_GENERAL_NEW_DEVICE = 1;
	public static final int TYPE_GENERAL_VERIFIED_EMAIL = 2;
    public static final int TYPE_GENERAL_REFERRAL_OWNER = 3;
    public static final int TYPE_GENERAL_REFERRAL_USER = 4;
    public static final int TYPE_GENERAL_DAILY = 5;

	public static final int TYPE_SOCIAL_FACEBOOK = 100;
	public static final int TYPE_SOCIAL_TWITTER = 101;
	public static final int TYPE_SOCIAL_GOOGLE_PLUS = 102;
	public static final int TYPE_SOCIAL_EMAIL = 103;
	public static final int TYPE_SOCIAL_GOOGLE_PLAY = 104;
	public static final int TYPE_CUSTOM = 200;

	public int id;
	public String icon;
	public String name;
	public String description;
	public int value;
	public int type;
	public boolean isComplete;
    private int incompleteIconRes;
    private int completeIconRes;

    public Bonus() {

	}

    /**
     * Bonuses with the same id are equal whatever their other fields. A non-Bonus argument falls
     * to identity comparison and so yields false.
     */
    @Override
	public boolean equals(Object o) {
		if (o instanceof Bonus)
			return ((Bonus) o).id == id;
		return super.equals(o);
	}

	@Override
	public String toString() {
		return "Bonus{" +
				"id=" + id +
				", value=" + value +
				", name='" + name + '\'' +
				", isComplete=" + isComplete +
				'}';
	}

	public boolean isShareTwitterBonus() {
		return type == Bonus.TYPE_SOCIAL_TWITTER;
	}

    /**
     * Sets the display text and both icon ids in one step; an icon id that was never set stays 0
     * and getIconRes returns 0 for it.
     */
    public void fill(String name, String description, int incompleteIconRes, int completeIconRes) {
        this.name = name;
        this.description = description;
        this.incompleteIconRes = incompleteIconRes;
        this.completeIconRes = completeIconRes;
    }

    public int getIconRes() {
        return isComplete ? completeIconRes : incompleteIconRes;
    }

	public static class Bonuses {
		public List<Bonus> available = new ArrayList<>();
		public List<Bonus> complete = new ArrayList<>();

		public Bonuses() {
		}

		@Override
		public String toString() {
			return "Bonuses{" +
					"available=" + available +
					", complete=" + complete +
					'}';
		}

		/**
		 * Overwrites isComplete on the shared Bonus objects, so each flag ends up matching the
		 * list the bonus sits in. For example, available [a, b] and complete [c] give [a, b, c]
		 * with flags false, false, true.
		 */
		public List<Bonus> getAllBonuses() {
			List<Bonus> list = new ArrayList<>();
			for (Bonus b : available) {
				b.isComplete = false;
				list.add(b);
			}
			for (Bonus b : complete) {
				b.isComplete = true;
				list.add(b);
			}
			return list;
		}

		/**
		 * Searches only the available list and returns the first match. It returns null when no
		 * available bonus has the type, which includes a bonus that is already complete.
		 */
		public Bonus getBonusByType(int type) {
			for (Bonus b : available) {
				if (b.type == type)
					return b;
			}
			return null;
		}
	}

	public static class Data {
	}
}
