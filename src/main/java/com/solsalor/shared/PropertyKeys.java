/*
 * Integer key constants built from bytes: byte 2 (MASK_BYTE_2) picks a group, the low byte counts
 * entries within it, byte 1 is sometimes nonzero, and the high nibble may carry FLAG_BIT_28,
 * FLAG_BIT_29 or both, or FLAG_BIT_30. The opening block is primitive int: group bases with the
 * low 16 bits zero, and a 0x10ff00nn series. The rest are boxed Integer keys listed in ascending
 * byte-2 order from 0x01 to 0x0f, with no 0x08 group, followed by three values below 0x100. Within
 * a group, flagged and unflagged keys share one running low-byte count.
 */
package com.solsalor.shared;

/**
 * Extending FlagMasks puts MASK_BYTE_2, MASK_BYTE_0 and the FLAG_BIT constants in scope
 * unqualified for anything that implements or references this interface, so keys can be taken
 * apart without importing a second type.
 */
public interface PropertyKeys extends FlagMasks {
	/**
	 * 0x70000 is byte 2 = 0x07 with the lower 16 bits zero; OR-ing a low byte onto it rebuilds a
	 * group key, e.g. 0x70000 | 0x01 = 458753 = ASYNC_TIMEOUT. The next five values are the same
	 * kind of base for groups 0x02, 0x03, 0x05, 0x09 and 0x0a, and VALUE_65536 further down is the
	 * base for 0x01.
	 */
	public static final int VALUE_458752 = 0x70000;
	public static final int VALUE_131072 = 0x20000;
	public static final int VALUE_196608 = 0x30000;
	public static final int VALUE_327680 = 0x50000;
	public static final int VALUE_589824 = 0x90000;
	public static final int VALUE_655360 = 0xa0000;
	/**
	 * Same value as MASK_BYTE_2, all eight bits of byte 2 set; each 0x10ff00nn constant below
	 * masked with MASK_BYTE_2 gives exactly this, e.g. 0x10ff0003 & 0xff0000 = 0xff0000.
	 */
	public static final int VALUE_16711680 = 0xff0000;
	/**
	 * FLAG_BIT_28 | 0xff0000 | 0x01, so the high nibble is 0x1, byte 2 is 0xff, byte 1 is zero and
	 * the low byte is 0x01; the decimal in the name is just the sum 268435456 + 16711680 + 1 =
	 * 285147137, and the following entries step the low byte up to 0x08.
	 */
	public static final int VALUE_285147137 = 0x10ff0001;
	public static final int VALUE_285147138 = 0x10ff0002;
	public static final int VALUE_285147139 = 0x10ff0003;
	public static final int VALUE_285147140 = 0x10ff0004;
	@Deprecated
	public static final int VALUE_285147141 = 0x10ff0005;
	public static final int VALUE_285147142 = 0x10ff0006;
	public static final int VALUE_285147143 = 0x10ff0007;
	public static final int VALUE_285147144 = 0x10ff0008;
	/**
	 * Base for group 0x01 and the last primitive int. From the next line on, keys are boxed
	 * Integer fields: they are not compile-time constants, so they cannot be switch case labels.
	 * Also, == between one of them and an Integer boxed elsewhere compares references, which for
	 * values above 127 need not match, so compare with equals or intValue.
	 */
	public static final int VALUE_65536 = 0x10000;
	/**
	 * 536936449 = 0x20010001, which is FLAG_BIT_29 (536870912) plus 0x10001 (65537). The flagged
	 * key takes low byte 0x01, and the plain keys continue straight on from 65538 = 0x10002.
	 */
	public static final Integer VALUE_536936449 = 536936449;
	public static final Integer VALUE_65538 = 65538;
	public static final Integer VALUE_65539 = 65539;
	public static final Integer VALUE_65540 = 65540;
	public static final Integer VALUE_65541 = 65541;
	public static final Integer VALUE_65542 = 65542;
	public static final Integer VALUE_65543 = 65543;
	public static final Integer VALUE_536936456 = 536936456;
	public static final Integer VALUE_65545 = 65545;
	/**
	 * 805371914 = 0x3001000A carries both FLAG_BIT_28 and FLAG_BIT_29: 0x30000000 = 805306368 plus
	 * 0x1000A = 65546. Masking with MASK_HIGH_NIBBLE yields 0x30000000.
	 */
	public static final Integer VALUE_805371914 = 805371914;
	public static final Integer VALUE_65547 = 65547;
	public static final Integer VALUE_805371916 = 805371916;
	/**
	 * 1073807373 = 0x4001000D, which is FLAG_BIT_30 alone (1073741824) plus 0x1000D (65549).
	 */
	public static final Integer VALUE_1073807373 = 1073807373;
	public static final Integer VALUE_65550 = 65550;
	public static final Integer VALUE_65551 = 65551;
	public static final Integer VALUE_65552 = 65552;
	public static final Integer VALUE_65553 = 65553;
	public static final Integer VALUE_65554 = 65554;
	public static final Integer VALUE_65555 = 65555;
	public static final Integer VALUE_65556 = 65556;
	public static final Integer VALUE_65557 = 65557;
	public static final Integer VALUE_536936470 = 536936470;
	/**
	 * 66327 = 0x10317 has byte 1 = 0x03, yet its low byte 0x17 still follows 0x16 in the group's
	 * count. Masking with MASK_BYTE_0 gives 0x17 = 23, and 66328 = 0x10318 continues the same way.
	 */
	public static final Integer VALUE_66327 = 66327;
	public static final Integer VALUE_66328 = 66328;
	public static final Integer VALUE_65561 = 65561;
	public static final Integer VALUE_65562 = 65562;
	public static final Integer VALUE_536936475 = 536936475;
	public static final Integer VALUE_536936476 = 536936476;
	public static final Integer VALUE_65565 = 65565;
	public static final Integer VALUE_536936478 = 536936478;
	public static final Integer VALUE_536936479 = 536936479;
	public static final Integer VALUE_536936480 = 536936480;
	public static final Integer VALUE_536936481 = 536936481;
	public static final Integer VALUE_536936482 = 536936482;
	public static final Integer VALUE_65571 = 65571;
	public static final Integer VALUE_65572 = 65572;
	public static final Integer VALUE_65573 = 65573;
	public static final Integer VALUE_65574 = 65574;
	public static final Integer VALUE_65575 = 65575;
	public static final Integer VALUE_65576 = 65576;
	public static final Integer VALUE_65577 = 65577;
	public static final Integer VALUE_536936490 = 536936490;
	/**
	 * Low byte jumps from 0x2A to 0x30 here, so 0x2B through 0x2F have no key in group 0x01.
	 */
	public static final Integer VALUE_65584 = 65584;
	public static final Integer VALUE_65585 = 65585;
	/**
	 * 268501042 = 0x10010032, FLAG_BIT_28 plus 0x10032, which closes group 0x01 at low byte 0x32.
	 */
	public static final Integer VALUE_268501042 = 268501042;
	public static final Integer VALUE_131073 = 131073;
	public static final Integer VALUE_131074 = 131074;
	public static final Integer VALUE_131075 = 131075;
	public static final Integer VALUE_131076 = 131076;
	public static final Integer VALUE_196609 = 196609;
	/**
	 * 197379 = 0x30303 has byte 1 and the low byte both 0x03 (197379 - 196608 = 771 = 0x303).
	 * 197380 = 0x30304 follows, then byte 1 is back to zero at 196613 = 0x30005.
	 */
	public static final Integer VALUE_197379 = 197379;
	public static final Integer VALUE_197380 = 197380;
	public static final Integer VALUE_196613 = 196613;
	public static final Integer VALUE_196614 = 196614;
	/**
	 * 262145 = 0x40001, the only key in group 0x04. The int bases at the top cover only groups
	 * 0x01, 0x02, 0x03, 0x05, 0x07, 0x09 and 0x0a.
	 */
	public static final Integer VALUE_262145 = 262145;
	public static final Integer VALUE_327681 = 327681;
	public static final Integer VALUE_327682 = 327682;
	public static final Integer VALUE_327683 = 327683;
	public static final Integer VALUE_327684 = 327684;
	public static final Integer VALUE_327685 = 327685;
	public static final Integer VALUE_327686 = 327686;
	public static final Integer VALUE_327687 = 327687;
	public static final Integer VALUE_327688 = 327688;
	public static final Integer VALUE_327689 = 327689;
	public static final Integer VALUE_327690 = 327690;
	/**
	 * 327693 = 0x5000D, so low bytes 0x0B and 0x0C have no key in group 0x05, and 0x0E is passed
	 * over before 327695 = 0x5000F.
	 */
	public static final Integer VALUE_327693 = 327693;
	public static final Integer VALUE_327695 = 327695;
	public static final Integer VALUE_327696 = 327696;
	public static final Integer VALUE_327697 = 327697;
	public static final Integer VALUE_327698 = 327698;
	public static final Integer VALUE_327699 = 327699;
	public static final Integer VALUE_393217 = 393217;
	public static final Integer VALUE_393218 = 393218;
	/**
	 * Group 0x07 opens with named keys from 458753 = 0x70001 to TRANSACTION_ID = 458762 = 0x7000A,
	 * all with byte 1 zero and no flag bits. For them, key & MASK_BYTE_0 gives 1 to 10 in listing
	 * order.
	 */
	public static final Integer ASYNC_TIMEOUT = 458753;
	public static final Integer BILLING_INIT_TIMEOUT = 458754;
	public static final Integer COUNTRY = 458755;
	public static final Integer MEMORY_FROM_ASSET = 458756;
	public static final Integer PURCHASE_FLOW_TICKET_ID = 458757;
	public static final Integer PURCHASE_TICKET_ID = 458758;
	public static final Integer REQUEST_TIMEOUT = 458759;
	public static final Integer SDK_CACHE_TTL = 458760;
	public static final Integer TRACED_KEY = 458761;
	public static final Integer TRANSACTION_ID = 458762;
	public static final Integer VALUE_458763 = 458763;
	public static final Integer VALUE_458764 = 458764;
	public static final Integer VALUE_458765 = 458765;
	public static final Integer VALUE_458766 = 458766;
	public static final Integer VALUE_458767 = 458767;
	public static final Integer VALUE_458768 = 458768;
	public static final Integer VALUE_458769 = 458769;
	public static final Integer VALUE_458770 = 458770;
	public static final Integer VALUE_458771 = 458771;
	public static final Integer VALUE_458772 = 458772;
	public static final Integer VALUE_458773 = 458773;
	public static final Integer VALUE_458774 = 458774;
	public static final Integer VALUE_458775 = 458775;
	@Deprecated
	public static final Integer VALUE_458776 = 458776;
	public static final Integer VALUE_458777 = 458777;
	public static final Integer VALUE_458778 = 458778;
	public static final Integer VALUE_458779 = 458779;
	@Deprecated
	public static final Integer VALUE_458780 = 458780;
	@Deprecated
	public static final Integer VALUE_458781 = 458781;
	public static final Integer VALUE_458782 = 458782;
	public static final Integer VALUE_458783 = 458783;
	public static final Integer VALUE_458784 = 458784;
	public static final Integer VALUE_458785 = 458785;
	@Deprecated
	public static final Integer VALUE_458786 = 458786;
	public static final Integer VALUE_458787 = 458787;
	public static final Integer VALUE_458788 = 458788;
	public static final Integer VALUE_458789 = 458789;
	@Deprecated
	public static final Integer VALUE_458790 = 458790;
	public static final Integer VALUE_458791 = 458791;
	public static final Integer VALUE_458792 = 458792;
	public static final Integer VALUE_458793 = 458793;
	public static final Integer VALUE_458794 = 458794;
	public static final Integer VALUE_458795 = 458795;
	/**
	 * 458800 = 0x70030, so the low byte jumps from 0x2B to 0x30.
	 */
	public static final Integer VALUE_458800 = 458800;
	public static final Integer VALUE_458801 = 458801;
	public static final Integer VALUE_458802 = 458802;
	public static final Integer VALUE_458803 = 458803;
	public static final Integer VALUE_458804 = 458804;
	public static final Integer VALUE_458805 = 458805;
	public static final Integer VALUE_458806 = 458806;
	public static final Integer VALUE_458807 = 458807;
	public static final Integer VALUE_458808 = 458808;
	public static final Integer VALUE_458809 = 458809;
	public static final Integer VALUE_458810 = 458810;
	public static final Integer VALUE_458811 = 458811;
	public static final Integer VALUE_458812 = 458812;
	public static final Integer VALUE_458813 = 458813;
	public static final Integer VALUE_458814 = 458814;
	public static final Integer VALUE_458815 = 458815;
	public static final Integer VALUE_458816 = 458816;
	public static final Integer VALUE_458817 = 458817;
	public static final Integer VALUE_458818 = 458818;
	public static final Integer VALUE_458819 = 458819;
	public static final Integer VALUE_458820 = 458820;
	public static final Integer VALUE_458821 = 458821;
	public static final Integer VALUE_458822 = 458822;
	public static final Integer VALUE_458823 = 458823;
	public static final Integer VALUE_458824 = 458824;
	@Deprecated
	public static final Integer VALUE_458825 = 458825;
	public static final Integer VALUE_458826 = 458826;
	public static final Integer VALUE_458827 = 458827;
	public static final Integer VALUE_458828 = 458828;
	public static final Integer VALUE_458829 = 458829;
	public static final Integer VALUE_458830 = 458830;
	public static final Integer VALUE_458831 = 458831;
	public static final Integer VALUE_458832 = 458832;
	public static final Integer VALUE_458833 = 458833;
	public static final Integer VALUE_458834 = 458834;
	public static final Integer VALUE_458835 = 458835;
	public static final Integer VALUE_458836 = 458836;
	public static final Integer VALUE_458837 = 458837;
	public static final Integer VALUE_458838 = 458838;
	@Deprecated
	public static final Integer VALUE_458839 = 458839;
	public static final Integer VALUE_458840 = 458840;
	public static final Integer VALUE_458841 = 458841;
	public static final Integer VALUE_458842 = 458842;
	public static final Integer VALUE_458843 = 458843;
	@Deprecated
	public static final Integer VALUE_458844 = 458844;
	public static final Integer VALUE_458845 = 458845;
	public static final Integer VALUE_458846 = 458846;
	public static final Integer VALUE_458847 = 458847;
	public static final Integer VALUE_458848 = 458848;
	public static final Integer VALUE_458849 = 458849;
	public static final Integer VALUE_458850 = 458850;
	public static final Integer VALUE_458851 = 458851;
	public static final Integer VALUE_458852 = 458852;
	public static final Integer VALUE_458853 = 458853;
	public static final Integer VALUE_458854 = 458854;
	public static final Integer VALUE_458855 = 458855;
	public static final Integer VALUE_458856 = 458856;
	public static final Integer VALUE_458857 = 458857;
	public static final Integer VALUE_458858 = 458858;
	public static final Integer VALUE_458859 = 458859;
	public static final Integer VALUE_458860 = 458860;
	public static final Integer VALUE_458861 = 458861;
	public static final Integer VALUE_458862 = 458862;
	public static final Integer VALUE_458863 = 458863;
	public static final Integer VALUE_458864 = 458864;
	public static final Integer VALUE_458865 = 458865;
	public static final Integer VALUE_458866 = 458866;
	public static final Integer VALUE_458867 = 458867;
	public static final Integer VALUE_458868 = 458868;
	public static final Integer VALUE_458869 = 458869;
	public static final Integer VALUE_458870 = 458870;
	public static final Integer VALUE_458871 = 458871;
	public static final Integer VALUE_458872 = 458872;
	public static final Integer VALUE_458873 = 458873;
	/**
	 * 458881 = 0x70081: the low byte jumps from 0x79 to 0x81, and the group ends at 0x85. Every
	 * key in group 0x07 keeps byte 1 and the high nibble zero.
	 */
	public static final Integer VALUE_458881 = 458881;
	public static final Integer VALUE_458882 = 458882;
	public static final Integer VALUE_458883 = 458883;
	public static final Integer VALUE_458884 = 458884;
	public static final Integer VALUE_458885 = 458885;
	/**
	 * 590337 = 0x90201 (590337 - 589824 = 513 = 0x201). In group 0x09, byte 1 is 0x02 for low
	 * bytes 0x01 to 0x09, 0x01 for 0x11 to 0x15, and zero elsewhere, but no low byte repeats:
	 * after 0x09 it resumes at 0x0A with 589834. So key & MASK_BYTE_0 alone separates every
	 * group-0x09 key.
	 */
	public static final Integer VALUE_590337 = 590337;
	public static final Integer VALUE_590338 = 590338;
	public static final Integer VALUE_590339 = 590339;
	public static final Integer VALUE_590340 = 590340;
	public static final Integer VALUE_590341 = 590341;
	public static final Integer VALUE_590342 = 590342;
	public static final Integer VALUE_590343 = 590343;
	public static final Integer VALUE_590344 = 590344;
	public static final Integer VALUE_590345 = 590345;
	public static final Integer VALUE_589834 = 589834;
	public static final Integer VALUE_589835 = 589835;
	public static final Integer VALUE_589836 = 589836;
	public static final Integer VALUE_589837 = 589837;
	public static final Integer VALUE_589838 = 589838;
	public static final Integer VALUE_589839 = 589839;
	public static final Integer VALUE_589840 = 589840;
	/**
	 * 590097 = 0x90111, since 590097 - 589824 = 273 = 0x111. Byte 1 is 0x01 from here through
	 * 590101 = 0x90115, then zero again from 589846 = 0x90016.
	 */
	public static final Integer VALUE_590097 = 590097;
	public static final Integer VALUE_590098 = 590098;
	public static final Integer VALUE_590099 = 590099;
	public static final Integer VALUE_590100 = 590100;
	public static final Integer VALUE_590101 = 590101;
	public static final Integer VALUE_589846 = 589846;
	public static final Integer VALUE_589847 = 589847;
	public static final Integer VALUE_589848 = 589848;
	public static final Integer VALUE_589849 = 589849;
	public static final Integer VALUE_589850 = 589850;
	public static final Integer VALUE_589851 = 589851;
	public static final Integer VALUE_589856 = 589856;
	public static final Integer VALUE_589857 = 589857;
	public static final Integer VALUE_589858 = 589858;
	public static final Integer VALUE_589859 = 589859;
	public static final Integer VALUE_589860 = 589860;
	public static final Integer VALUE_589861 = 589861;
	public static final Integer VALUE_589862 = 589862;
	public static final Integer VALUE_589863 = 589863;
	public static final Integer VALUE_589864 = 589864;
	public static final Integer VALUE_589865 = 589865;
	public static final Integer VALUE_589866 = 589866;
	public static final Integer VALUE_589872 = 589872;
	public static final Integer VALUE_589873 = 589873;
	public static final Integer VALUE_589874 = 589874;
	public static final Integer VALUE_589875 = 589875;
	public static final Integer VALUE_589876 = 589876;
	public static final Integer VALUE_589877 = 589877;
	public static final Integer VALUE_589878 = 589878;
	public static final Integer VALUE_589879 = 589879;
	public static final Integer VALUE_589880 = 589880;
	public static final Integer VALUE_589881 = 589881;
	public static final Integer VALUE_589882 = 589882;
	/**
	 * 589889 = 0x90041, so the low byte jumps from 0x3A to 0x41 and then runs unbroken to 589913 =
	 * 0x90059.
	 */
	public static final Integer VALUE_589889 = 589889;
	public static final Integer VALUE_589890 = 589890;
	public static final Integer VALUE_589891 = 589891;
	public static final Integer VALUE_589892 = 589892;
	public static final Integer VALUE_589893 = 589893;
	public static final Integer VALUE_589894 = 589894;
	public static final Integer VALUE_589895 = 589895;
	public static final Integer VALUE_589896 = 589896;
	public static final Integer VALUE_589897 = 589897;
	public static final Integer VALUE_589898 = 589898;
	public static final Integer VALUE_589899 = 589899;
	public static final Integer VALUE_589900 = 589900;
	public static final Integer VALUE_589901 = 589901;
	public static final Integer VALUE_589902 = 589902;
	public static final Integer VALUE_589903 = 589903;
	public static final Integer VALUE_589904 = 589904;
	public static final Integer VALUE_589905 = 589905;
	public static final Integer VALUE_589906 = 589906;
	public static final Integer VALUE_589907 = 589907;
	public static final Integer VALUE_589908 = 589908;
	public static final Integer VALUE_589909 = 589909;
	public static final Integer VALUE_589910 = 589910;
	public static final Integer VALUE_589911 = 589911;
	public static final Integer VALUE_589912 = 589912;
	public static final Integer VALUE_589913 = 589913;
	public static final Integer VALUE_589920 = 589920;
	public static final Integer VALUE_589921 = 589921;
	public static final Integer VALUE_589922 = 589922;
	public static final Integer VALUE_589923 = 589923;
	public static final Integer VALUE_589924 = 589924;
	public static final Integer VALUE_589925 = 589925;
	public static final Integer VALUE_589926 = 589926;
	public static final Integer VALUE_589927 = 589927;
	public static final Integer VALUE_589928 = 589928;
	public static final Integer VALUE_589929 = 589929;
	public static final Integer VALUE_589936 = 589936;
	public static final Integer VALUE_589937 = 589937;
	public static final Integer VALUE_589938 = 589938;
	public static final Integer VALUE_589939 = 589939;
	public static final Integer VALUE_589940 = 589940;
	public static final Integer VALUE_589941 = 589941;
	public static final Integer VALUE_589942 = 589942;
	public static final Integer VALUE_589943 = 589943;
	public static final Integer VALUE_589944 = 589944;
	public static final Integer VALUE_589945 = 589945;
	public static final Integer VALUE_589952 = 589952;
	public static final Integer VALUE_589953 = 589953;
	public static final Integer VALUE_589954 = 589954;
	public static final Integer VALUE_589955 = 589955;
	public static final Integer VALUE_589956 = 589956;
	public static final Integer VALUE_589957 = 589957;
	public static final Integer VALUE_589958 = 589958;
	/**
	 * Group 0x0a starts at 655361 = 0xA0001; low byte 0x03 has no key, so 655362 is followed by
	 * 655364 = 0xA0004.
	 */
	public static final Integer VALUE_655361 = 655361;
	public static final Integer VALUE_655362 = 655362;
	public static final Integer VALUE_655364 = 655364;
	public static final Integer VALUE_655365 = 655365;
	public static final Integer VALUE_655366 = 655366;
	public static final Integer VALUE_655367 = 655367;
	public static final Integer VALUE_655368 = 655368;
	public static final Integer VALUE_655369 = 655369;
	public static final Integer VALUE_655370 = 655370;
	public static final Integer VALUE_655371 = 655371;
	public static final Integer VALUE_655372 = 655372;
	public static final Integer VALUE_655373 = 655373;
	public static final Integer VALUE_655374 = 655374;
	public static final Integer VALUE_655375 = 655375;
	public static final Integer VALUE_655376 = 655376;
	public static final Integer VALUE_655377 = 655377;
	public static final Integer VALUE_655378 = 655378;
	public static final Integer VALUE_655379 = 655379;
	public static final Integer VALUE_655380 = 655380;
	public static final Integer VALUE_655381 = 655381;
	public static final Integer VALUE_655382 = 655382;
	/**
	 * 269090839 = 0x100A0017, FLAG_BIT_28 plus 0xA0017, taking low byte 0x17 right after 655382 =
	 * 0xA0016. 269090840 = 0x100A0018 is built the same way.
	 */
	@Deprecated
	public static final Integer VALUE_269090839 = 269090839;
	@Deprecated
	public static final Integer VALUE_269090840 = 269090840;
	public static final Integer VALUE_655385 = 655385;
	@Deprecated
	public static final Integer VALUE_269090848 = 269090848;
	/**
	 * 656417 = 0xA0421, with byte 1 = 0x04 and low byte 0x21 (656417 - 655360 = 1057). 656418 and
	 * 656419 follow as 0xA0422 and 0xA0423, and 656676 = 0xA0524 carries byte 1 = 0x05.
	 */
	public static final Integer VALUE_656417 = 656417;
	@Deprecated
	public static final Integer VALUE_656418 = 656418;
	public static final Integer VALUE_656419 = 656419;
	@Deprecated
	public static final Integer VALUE_656676 = 656676;
	public static final Integer VALUE_655397 = 655397;
	public static final Integer VALUE_655398 = 655398;
	public static final Integer VALUE_655399 = 655399;
	public static final Integer VALUE_655400 = 655400;
	/**
	 * 657449 = 0xA0829 and 657456 = 0xA0830 both carry byte 1 = 0x08, with low bytes 0x29 and
	 * 0x30.
	 */
	public static final Integer VALUE_657449 = 657449;
	public static final Integer VALUE_657456 = 657456;
	/**
	 * 269090865 = 0x100A0031, FLAG_BIT_28 plus 0xA0031; the next keys continue at low bytes 0x32
	 * and 0x33, the latter as 656435 = 0xA0433.
	 */
	public static final Integer VALUE_269090865 = 269090865;
	@Deprecated
	public static final Integer VALUE_655410 = 655410;
	@Deprecated
	public static final Integer VALUE_656435 = 656435;
	public static final Integer VALUE_655412 = 655412;
	public static final Integer VALUE_655413 = 655413;
	public static final Integer VALUE_655414 = 655414;
	public static final Integer VALUE_655415 = 655415;
	public static final Integer VALUE_655416 = 655416;
	/**
	 * 269156353 = 0x100B0001, so group 0x0b opens with FLAG_BIT_28 set: 268435456 + 720897
	 * (0xB0001).
	 */
	public static final Integer VALUE_269156353 = 269156353;
	public static final Integer VALUE_269156354 = 269156354;
	/**
	 * 721155 = 0xB0103, with byte 1 = 0x01 and low byte 0x03. Low byte 0x04 has no key, and the
	 * count resumes at 720901 = 0xB0005.
	 */
	public static final Integer VALUE_721155 = 721155;
	public static final Integer VALUE_720901 = 720901;
	public static final Integer VALUE_720902 = 720902;
	public static final Integer VALUE_720903 = 720903;
	public static final Integer VALUE_720904 = 720904;
	public static final Integer VALUE_720905 = 720905;
	public static final Integer VALUE_720906 = 720906;
	public static final Integer VALUE_720907 = 720907;
	/**
	 * 721420 to 721422 are 0xB020C to 0xB020E, with byte 1 = 0x02, before 720911 = 0xB000F returns
	 * to byte 1 zero.
	 */
	public static final Integer VALUE_721420 = 721420;
	public static final Integer VALUE_721421 = 721421;
	public static final Integer VALUE_721422 = 721422;
	public static final Integer VALUE_720911 = 720911;
	public static final Integer VALUE_720912 = 720912;
	public static final Integer VALUE_720913 = 720913;
	public static final Integer VALUE_720914 = 720914;
	public static final Integer VALUE_720915 = 720915;
	public static final Integer VALUE_720916 = 720916;
	public static final Integer VALUE_720917 = 720917;
	public static final Integer VALUE_720918 = 720918;
	public static final Integer VALUE_720919 = 720919;
	@Deprecated
	public static final Integer VALUE_720920 = 720920;
	@Deprecated
	public static final Integer VALUE_720921 = 720921;
	/**
	 * 269156384 = 0x100B0020: the low byte jumps from 0x19 to 0x20 with FLAG_BIT_28 set. The rest
	 * of the group runs unflagged from 0xB0021 to 720952 = 0xB0038.
	 */
	public static final Integer VALUE_269156384 = 269156384;
	public static final Integer VALUE_720929 = 720929;
	public static final Integer VALUE_720930 = 720930;
	@Deprecated
	public static final Integer VALUE_720931 = 720931;
	public static final Integer VALUE_720932 = 720932;
	public static final Integer VALUE_720933 = 720933;
	public static final Integer VALUE_720934 = 720934;
	public static final Integer VALUE_720935 = 720935;
	public static final Integer VALUE_720936 = 720936;
	public static final Integer VALUE_720937 = 720937;
	public static final Integer VALUE_720938 = 720938;
	public static final Integer VALUE_720939 = 720939;
	public static final Integer VALUE_720940 = 720940;
	public static final Integer VALUE_720941 = 720941;
	public static final Integer VALUE_720942 = 720942;
	public static final Integer VALUE_720943 = 720943;
	public static final Integer VALUE_720944 = 720944;
	public static final Integer VALUE_720945 = 720945;
	public static final Integer VALUE_720946 = 720946;
	public static final Integer VALUE_720947 = 720947;
	public static final Integer VALUE_720948 = 720948;
	public static final Integer VALUE_720949 = 720949;
	public static final Integer VALUE_720950 = 720950;
	public static final Integer VALUE_720951 = 720951;
	public static final Integer VALUE_720952 = 720952;
	/**
	 * SAVED_STATUS = 0x100C0001 opens group 0x0c with FLAG_BIT_28 set (268435456 + 786433).
	 * SAVED_TEXT, SAVED_FLAG and SAVED_OPTION take low bytes 0x02 to 0x04, and unflagged keys
	 * resume at 786437 = 0xC0005.
	 */
	public static final Integer SAVED_STATUS = 269221889;
	public static final Integer SAVED_TEXT = 269221890;
	public static final Integer SAVED_FLAG = 269221891;
	public static final Integer SAVED_OPTION = 269221892;
	public static final Integer VALUE_786437 = 786437;
	public static final Integer VALUE_786438 = 786438;
	public static final Integer VALUE_786439 = 786439;
	public static final Integer VALUE_786440 = 786440;
	public static final Integer VALUE_786441 = 786441;
	public static final Integer VALUE_786442 = 786442;
	public static final Integer VALUE_786443 = 786443;
	public static final Integer VALUE_786444 = 786444;
	/**
	 * 786957 = 0xC020D and 786958 = 0xC020E use byte 1 = 0x02, and 786703 = 0xC010F uses 0x01.
	 */
	public static final Integer VALUE_786957 = 786957;
	public static final Integer VALUE_786958 = 786958;
	public static final Integer VALUE_786703 = 786703;
	public static final Integer VALUE_786448 = 786448;
	@Deprecated
	public static final Integer VALUE_786449 = 786449;
	/**
	 * SAVED_SWITCH = 0x100C0012, SAVED_COUNT = 0x100C0014 and SAVED_MODE = 0x100C0019 carry
	 * FLAG_BIT_28 like the other SAVED keys. Low byte 0x15 has no key in this group.
	 */
	public static final Integer SAVED_SWITCH = 269221906;
	public static final Integer VALUE_786451 = 786451;
	public static final Integer SAVED_COUNT = 269221908;
	public static final Integer VALUE_786454 = 786454;
	public static final Integer VALUE_786455 = 786455;
	public static final Integer VALUE_786456 = 786456;
	public static final Integer SAVED_MODE = 269221913;
	/**
	 * 269221920 = 0x100C0020, while VALUE_786464 two lines down is 0xC0020. The two differ only in
	 * FLAG_BIT_28, so any comparison made after masking with MASK_BYTE_2 | MASK_BYTE_0 sees them
	 * as equal.
	 */
	@Deprecated
	public static final Integer VALUE_269221920 = 269221920;
	public static final Integer VALUE_786464 = 786464;
	public static final Integer VALUE_786465 = 786465;
	public static final Integer VALUE_786466 = 786466;
	public static final Integer VALUE_786467 = 786467;
	public static final Integer VALUE_786468 = 786468;
	public static final Integer VALUE_786469 = 786469;
	public static final Integer VALUE_786470 = 786470;
	public static final Integer VALUE_851969 = 851969;
	public static final Integer VALUE_851970 = 851970;
	public static final Integer VALUE_851971 = 851971;
	public static final Integer VALUE_851972 = 851972;
	public static final Integer VALUE_851973 = 851973;
	public static final Integer VALUE_851974 = 851974;
	/**
	 * 853511 = 0xD0607, with byte 1 = 0x06 and low byte 0x07 following 851974 = 0xD0006.
	 */
	public static final Integer VALUE_853511 = 853511;
	public static final Integer VALUE_917505 = 917505;
	public static final Integer VALUE_917506 = 917506;
	/**
	 * Group 0x0f is the last one listed: 983041 to 983045 are 0xF0001 to 0xF0005.
	 */
	public static final Integer VALUE_983041 = 983041;
	public static final Integer VALUE_983042 = 983042;
	public static final Integer VALUE_983043 = 983043;
	public static final Integer VALUE_983044 = 983044;
	public static final Integer VALUE_983045 = 983045;

	// type ids read through PropertyKeys; below 0x100 so indexFields leaves them alone
	public static final Integer LEGACY_FORTUMO_PURCHASE_RESULT_ACTION = 87;
	/**
	 * 87 to 89 are 0x57 to 0x59, with byte 2 zero, unlike every key above. They lie inside the
	 * guaranteed Integer cache range of -128 to 127, so autoboxing 88 yields the same instance as
	 * this field and == matches, which does not hold for the larger keys.
	 */
	public static final Integer PURCHASE_DETAILS_ACTION = 88;
	public static final Integer PURCHASE_TICKET_IDS_ACTION = 89;
}
