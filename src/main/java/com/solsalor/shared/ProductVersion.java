/*
 * Represents an immutable three-part version number (major.minor.build), with named constants for
 * known releases and CURRENT pointing at the highest of them. Versions come from the constructor
 * or from fromVersionString, which parses dotted text and falls back to FIRST; toVersionString
 * writes the same dotted form back. equals and hashCode cover all three parts.
 * isEqualOrGreaterThan orders versions major first, then minor, then build, and isLowerThan is its
 * negation.
 */
package com.solsalor.shared;

import com.solsalor.util.StringUtil;

public class ProductVersion {

	/**
	 * FIRST is also what fromVersionString returns for text it cannot split into three parts.
	 */
	public static final ProductVersion FIRST = new ProductVersion(3, 0, 0);

	public static final ProductVersion V_3_1_0 = new ProductVersion(3, 1, 0);

	public static final ProductVersion V_3_2_0 = new ProductVersion(3, 2, 0);
	public static final ProductVersion V_3_2_1 = new ProductVersion(3, 2, 1);

	public static final ProductVersion V_3_3_0 = new ProductVersion(3, 3, 0);
	public static final ProductVersion V_3_3_1 = new ProductVersion(3, 3, 1);
	public static final ProductVersion V_3_3_2 = new ProductVersion(3, 3, 2);
	public static final ProductVersion V_3_3_3 = new ProductVersion(3, 3, 3);
	public static final ProductVersion V_3_3_4 = new ProductVersion(3, 3, 4);
	public static final ProductVersion V_3_3_5 = new ProductVersion(3, 3, 5);
	public static final ProductVersion V_3_3_6 = new ProductVersion(3, 3, 6);
	public static final ProductVersion V_3_3_7 = new ProductVersion(3, 3, 7);
	
    public static final ProductVersion V_3_4_0 = new ProductVersion(3, 4, 0);
    public static final ProductVersion V_3_4_1 = new ProductVersion(3, 4, 1);
    public static final ProductVersion V_3_4_2 = new ProductVersion(3, 4, 2);
    public static final ProductVersion V_3_4_3 = new ProductVersion(3, 4, 3);
    public static final ProductVersion V_3_4_4 = new ProductVersion(3, 4, 4);
    public static final ProductVersion V_3_4_5 = new ProductVersion(3, 4, 5);
    public static final ProductVersion V_3_4_6 = new ProductVersion(3, 4, 6);
    public static final ProductVersion V_3_4_7 = new ProductVersion(3, 4, 7);
    public static final ProductVersion V_3_4_8 = new ProductVersion(3, 4, 8);
    public static final ProductVersion V_3_4_9 = new ProductVersion(3, 4, 9);
    
    public static final ProductVersion V_3_4_10 = new ProductVersion(3, 4, 10);
    public static final ProductVersion V_3_4_11 = new ProductVersion(3, 4, 11);
    public static final ProductVersion V_3_4_12 = new ProductVersion(3, 4, 12);
    public static final ProductVersion V_3_4_13 = new ProductVersion(3, 4, 13);
    public static final ProductVersion V_3_4_14 = new ProductVersion(3, 4, 14);
    public static final ProductVersion V_3_4_15 = new ProductVersion(3, 4, 15);
    public static final ProductVersion V_3_4_16 = new ProductVersion(3, 4, 16);
    public static final ProductVersion V_3_4_17 = new ProductVersion(3, 4, 17);
    public static final ProductVersion V_3_4_18 = new ProductVersion(3, 4, 18);
    public static final ProductVersion V_3_4_19 = new ProductVersion(3, 4, 19);

    public static final ProductVersion V_3_4_20 = new ProductVersion(3, 4, 20);
    public static final ProductVersion V_3_4_21 = new ProductVersion(3, 4, 21);
    
    public static final ProductVersion V_3_4_73 = new ProductVersion(3, 4, 73);
    public static final ProductVersion V_3_4_74 = new ProductVersion(3, 4, 74);
    public static final ProductVersion V_3_4_75 = new ProductVersion(3, 4, 75);
    public static final ProductVersion V_3_4_76 = new ProductVersion(3, 4, 76);
    public static final ProductVersion V_3_4_77 = new ProductVersion(3, 4, 77);
    public static final ProductVersion V_3_4_78 = new ProductVersion(3, 4, 78);
    public static final ProductVersion V_3_4_79 = new ProductVersion(3, 4, 79);
    
    public static final ProductVersion V_3_4_80 = new ProductVersion(3, 4, 80);
    public static final ProductVersion V_3_4_81 = new ProductVersion(3, 4, 81);
    public static final ProductVersion V_3_4_82 = new ProductVersion(3, 4, 82);
    public static final ProductVersion V_3_4_83 = new ProductVersion(3, 4, 83);
    public static final ProductVersion V_3_4_84 = new ProductVersion(3, 4, 84);
    public static final ProductVersion V_3_4_85 = new ProductVersion(3, 4, 85);
    public static final ProductVersion V_3_4_86 = new ProductVersion(3, 4, 86);
    public static final ProductVersion V_3_4_87 = new ProductVersion(3, 4, 87);
    public static final ProductVersion V_3_4_88 = new ProductVersion(3, 4, 88);
    public static final ProductVersion V_3_4_89 = new ProductVersion(3, 4, 89);
    
    public static final ProductVersion V_3_4_90 = new ProductVersion(3, 4, 90);
    public static final ProductVersion V_3_4_91 = new ProductVersion(3, 4, 91);
    public static final ProductVersion V_3_4_92 = new ProductVersion(3, 4, 92);
    public static final ProductVersion V_3_4_93 = new ProductVersion(3, 4, 93);
    public static final ProductVersion V_3_4_94 = new ProductVersion(3, 4, 94);
    public static final ProductVersion V_3_4_95 = new ProductVersion(3, 4, 95);
    public static final ProductVersion V_3_4_96 = new ProductVersion(3, 4, 96);
    public static final ProductVersion V_3_4_97 = new ProductVersion(3, 4, 97);
    public static final ProductVersion V_3_4_98 = new ProductVersion(3, 4, 98);
    public static final ProductVersion V_3_4_99 = new ProductVersion(3, 4, 99);
    
    public static final ProductVersion V_3_4_100 = new ProductVersion(3, 4, 100);
    public static final ProductVersion V_3_4_101 = new ProductVersion(3, 4, 101);
    public static final ProductVersion V_3_4_102 = new ProductVersion(3, 4, 102);
    public static final ProductVersion V_3_4_103 = new ProductVersion(3, 4, 103);
    public static final ProductVersion V_3_4_104 = new ProductVersion(3, 4, 104);
    public static final ProductVersion V_3_4_105 = new ProductVersion(3, 4, 105);
    public static final ProductVersion V_3_4_106 = new ProductVersion(3, 4, 106);
    public static final ProductVersion V_3_4_107 = new ProductVersion(3, 4, 107);
    public static final ProductVersion V_3_4_108 = new ProductVersion(3, 4, 108);
    public static final ProductVersion V_3_4_109 = new ProductVersion(3, 4, 109);
    
    public static final ProductVersion V_3_4_110 = new ProductVersion(3, 4, 110);
    public static final ProductVersion V_3_4_111 = new ProductVersion(3, 4, 111);
    public static final ProductVersion V_3_4_112 = new ProductVersion(3, 4, 112);
    public static final ProductVersion V_3_4_113 = new ProductVersion(3, 4, 113);
    public static final ProductVersion V_3_4_114 = new ProductVersion(3, 4, 114);
    public static final ProductVersion V_3_4_115 = new ProductVersion(3, 4, 115);
    public static final ProductVersion V_3_4_116 = new ProductVersion(3, 4, 116);
    public static final ProductVersion V_3_4_117 = new ProductVersion(3, 4, 117);
    public static final ProductVersion V_3_4_118 = new ProductVersion(3, 4, 118);
    public static final ProductVersion V_3_4_119 = new ProductVersion(3, 4, 119);
    
    public static final ProductVersion V_3_4_120 = new ProductVersion(3, 4, 120);
    public static final ProductVersion V_3_4_121 = new ProductVersion(3, 4, 121);
    public static final ProductVersion V_3_4_122 = new ProductVersion(3, 4, 122);
    public static final ProductVersion V_3_4_123 = new ProductVersion(3, 4, 123);
    public static final ProductVersion V_3_4_124 = new ProductVersion(3, 4, 124);
    public static final ProductVersion V_3_4_125 = new ProductVersion(3, 4, 125);
    public static final ProductVersion V_3_4_126 = new ProductVersion(3, 4, 126);
    public static final ProductVersion V_3_4_127 = new ProductVersion(3, 4, 127);
    public static final ProductVersion V_3_4_128 = new ProductVersion(3, 4, 128);
    public static final ProductVersion V_3_4_129 = new ProductVersion(3, 4, 129);
    
    public static final ProductVersion V_3_4_130 = new ProductVersion(3, 4, 130);
    public static final ProductVersion V_3_4_131 = new ProductVersion(3, 4, 131);
    public static final ProductVersion V_3_4_132 = new ProductVersion(3, 4, 132);
    public static final ProductVersion V_3_4_133 = new ProductVersion(3, 4, 133);
    public static final ProductVersion V_3_4_134 = new ProductVersion(3, 4, 134);
    public static final ProductVersion V_3_4_135 = new ProductVersion(3, 4, 135);
    public static final ProductVersion V_3_4_136 = new ProductVersion(3, 4, 136);
    public static final ProductVersion V_3_4_137 = new ProductVersion(3, 4, 137);
    public static final ProductVersion V_3_4_138 = new ProductVersion(3, 4, 138);
    public static final ProductVersion V_3_4_139 = new ProductVersion(3, 4, 139);
    
    public static final ProductVersion V_3_4_140 = new ProductVersion(3, 4, 140);
    public static final ProductVersion V_3_4_141 = new ProductVersion(3, 4, 141);
    public static final ProductVersion V_3_4_142 = new ProductVersion(3, 4, 142);
    public static final ProductVersion V_3_4_143 = new ProductVersion(3, 4, 143);
    public static final ProductVersion V_3_4_144 = new ProductVersion(3, 4, 144);
    public static final ProductVersion V_3_4_145 = new ProductVersion(3, 4, 145);
    public static final ProductVersion V_3_4_146 = new ProductVersion(3, 4, 146);
    public static final ProductVersion V_3_4_147 = new ProductVersion(3, 4, 147);
    
	/**
	 * CURRENT aliases the V_3_4_147 instance, so CURRENT == V_3_4_147 holds by reference as well
	 * as by equals.
	 */
	public static final ProductVersion CURRENT = V_3_4_147;

	/**
	 * All three parts are final and set only in the constructor, so instances are immutable and
	 * can be shared as constants; the constructor checks keep each part non-negative.
	 */
	private final int build;
	private final int major;
	private final int minor;

	/**
	 * Boxed parameters let fromVersionString pass Integer.valueOf results directly, while the int
	 * literals used by the constants autobox. A null in any part, or a negative value such as (3,
	 * -1, 0), raises IllegalArgumentException with no message.
	 */
	public ProductVersion(Integer majorVersion, Integer minorVersion, Integer buildVersion) {
		if (majorVersion == null || minorVersion == null || buildVersion == null) {
			throw new IllegalArgumentException();
		} else if (majorVersion < 0 || minorVersion < 0 || buildVersion < 0) {
			throw new IllegalArgumentException();
		}

		this.major = majorVersion;
		this.minor = minorVersion;
		this.build = buildVersion;
	}

	public static ProductVersion fromVersionString(String versionString) {
		if (StringUtil.isNotEmpty(versionString)) {
			String[] parts = versionString.split("\\.");
			if (parts.length == 3) {
				// A non-numeric piece like "3.x.1", or one with spaces, makes Integer.valueOf
				// throw NumberFormatException, which is rethrown as IllegalArgumentException. A
				// negative piece such as "3.-1.0" parses and then fails the constructor's range
				// check.
				try {
					return new ProductVersion(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), Integer.valueOf(parts[2]));
				} catch (NumberFormatException e) {
					throw new IllegalArgumentException(e);
				}
			}
		}
		return FIRST;
	}

	@Override
	public boolean equals(Object o) {
		// Uses getClass rather than instanceof, so a subclass instance never equals a
		// ProductVersion. Otherwise all three parts must match, and the remaining branches only
		// ever set result to false.
		boolean result = true;

		if (this == o) {
			result = true;
		} else if (o == null) {
			result = false;
		} else if (getClass() != o.getClass()) {
			result = false;
		} else {
			ProductVersion version = (ProductVersion) o;

			if (build != version.build) {
				result = false;
			} else if (major != version.major) {
				result = false;
			} else if (minor != version.minor) {
				result = false;
			}
		}

		return result;
	}

	public int getBuild() {
		return build;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Mixes the same three fields that equals compares, so equal versions hash alike; for
		// 3.4.147 the steps give 31+147=178, then 31*178+3=5521, then 31*5521+4=171155.
		result = prime * result + build;
		result = prime * result + major;
		result = prime * result + minor;
		return result;
	}

	/**
	 * Bigger than: 3.2.0 > 3.1.0 > 3.0.0 3.2.1 > 3.2.0 \ \ 3.2.2 > 3.2.1 > 3.2.0
	 *
	 * Equal: 3.2.0 == 3.2.0 3.2.1 == 3.2.1 1.0.0 == 1.0.0
	 *
	 * @param version
	 * @return true if this version is of equal or greater then specified
	 *         version
	 */
	public boolean isEqualOrGreaterThan(ProductVersion version) {
		// A null argument is rejected rather than treated as lower.
		if (version == null) {
			throw new IllegalArgumentException();
		}

		// Compares by number in order: a higher major wins outright, then a higher minor within
		// the same major, and only when both are equal does build decide, counting equality as
		// true. For example, 3.4.10 against 3.4.9 is true because builds compare as integers, not
		// text, while 3.3.7 against 3.4.0 is false at the minor step.
		return ((major > version.major) || (major == version.major && minor > version.minor)
				|| (major == version.major && minor == version.minor && build >= version.build));
	}

	public boolean isLowerThan(ProductVersion version) {
		// Gives strict less-than as the exact negation, so 3.4.147.isLowerThan(3.4.147) is false;
		// a null argument throws through isEqualOrGreaterThan.
		return !isEqualOrGreaterThan(version);
	}

	@Override
	public String toString() {
		// Prefixes the runtime simple class name, giving "ProductVersion: 3.4.147"; use
		// toVersionString when the bare dotted form is needed.
		return getClass().getSimpleName() + ": " + toVersionString();
	}

	public String toVersionString() {
		// Produces the dotted form that fromVersionString accepts, so parsing the output of any
		// instance gives an equal version; e.g. major 3, minor 4, build 147 becomes "3.4.147".
		return major + "." + minor + "." + build;
	}
}
