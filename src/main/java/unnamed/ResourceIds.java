/*
 * Defines static int data and nothing else: slot constants, each a position from 0 to 66, and int
 * arrays of ids, one of which is empty. There are no methods and no per-instance state, so
 * everything is reached through the class name and nothing has to be called or set up first. A
 * slot value is a valid index only into an array longer than it; reading past the end throws
 * ArrayIndexOutOfBoundsException. The slot fields are compile-time constants, so Java copies their
 * values into each class that reads them, and a changed value takes effect there only after those
 * classes are recompiled. Within each array the entries strictly ascend, so the eight-digit values
 * always come before the ten-digit ones and no array repeats an id.
 */
package unnamed;

// Styleable attribute id arrays and the index constants into them.
public final class ResourceIds{

    /**
     * Counting by value, slotLowerS0 to slotLowerZ0 hold 0 to 7, slotA0 through slotZ0 go on from
     * 8 to 33, and slotLowerA1 to slotLowerG1 add 34 to 41 with 38 left out. Read against one
     * array, that run needs at least 42 entries; styleableLowerR0 has exactly 42.
     */
    public static final int slotA0 = 8;
    /**
     * By value, slotLowerT3 to slotLowerZ3 (0 to 6) lead into slotA3, slotB3 and slotC3 (7 to 9),
     * a gapless run that fits an array of ten or more entries.
     */
    public static final int slotA3 = 7;
    /**
     * slotA5 and slotC5 are both 0, so both select the same entry of a given array; from slotD5
     * the values rise by one to slotZ5 at 23.
     */
    public static final int slotA5 = 0;
    /**
     * slotLowerA6 to slotLowerZ6 fill 24 to 49 and slotA6 carries on from 50 to slotO6 at 66.
     * Together with slotC5 to slotZ5 the run covers 0 to 66, which needs an array of at least 67
     * entries; styleableUpperB5 has exactly 67.
     */
    public static final int slotA6 = 50;
    public static final int slotB0 = 9;
    public static final int slotB3 = 8;
    public static final int slotB6 = 51;
    public static final int slotC0 = 10;
    public static final int slotC3 = 9;
    public static final int slotC5 = 0;
    public static final int slotC6 = 52;
    public static final int slotD0 = 11;
    /**
     * slotD4 and slotG4 are both 0; from slotG4 the 4-suffixed values climb by one to slotP4 at 9.
     */
    public static final int slotD4 = 0;
    public static final int slotD5 = 1;
    public static final int slotD6 = 53;
    /**
     * The unsuffixed capital-letter constants slotE through slotP form a gapless run from 0 to 11,
     * so indexing one array with all of them needs twelve or more entries; styleableUpperD,
     * styleableUpperR and styleableLowerR2 are each exactly twelve long. slotU through slotZ start
     * again at 0.
     */
    public static final int slotE = 0;
    public static final int slotE0 = 12;
    public static final int slotE5 = 2;
    public static final int slotE6 = 54;
    public static final int slotF = 1;
    public static final int slotF0 = 13;
    /**
     * slotF3, slotG3 and slotH3 take 0 to 2, separate from the slotA3 group, so an array of three
     * entries is enough for them.
     */
    public static final int slotF3 = 0;
    public static final int slotF5 = 3;
    public static final int slotF6 = 55;
    public static final int slotG = 2;
    public static final int slotG0 = 14;
    public static final int slotG3 = 1;
    public static final int slotG4 = 0;
    public static final int slotG5 = 4;
    public static final int slotG6 = 56;
    public static final int slotH = 3;
    public static final int slotH0 = 15;
    public static final int slotH3 = 2;
    public static final int slotH4 = 1;
    public static final int slotH5 = 5;
    /**
     * The run jumps from slotG6 at 56 to 59 here, and no constant in this class holds 57 or 58. In
     * styleableUpperB5, for instance, positions 57 and 58 hold 2130903960 and 2130903963, which
     * none of the slot constants reaches.
     */
    public static final int slotH6 = 59;
    public static final int slotI = 4;
    public static final int slotI0 = 16;
    /**
     * slotI2, slotJ2 and slotK2 run 0 to 2; slotM2 then restarts at 0 for a longer run.
     */
    public static final int slotI2 = 0;
    public static final int slotI4 = 2;
    public static final int slotI5 = 6;
    public static final int slotI6 = 60;
    public static final int slotJ = 5;
    public static final int slotJ0 = 17;
    public static final int slotJ2 = 1;
    public static final int slotJ4 = 3;
    public static final int slotJ5 = 7;
    public static final int slotJ6 = 61;
    public static final int slotK = 6;
    public static final int slotK0 = 18;
    public static final int slotK2 = 2;
    /**
     * slotK3 and slotL3 are 0 and 1, and slotN3 and slotO3 repeat that same pair further down.
     */
    public static final int slotK3 = 0;
    public static final int slotK4 = 4;
    public static final int slotK5 = 8;
    public static final int slotK6 = 62;
    public static final int slotL = 7;
    public static final int slotL0 = 19;
    public static final int slotL3 = 1;
    public static final int slotL4 = 5;
    public static final int slotL5 = 9;
    public static final int slotL6 = 63;
    public static final int slotM = 8;
    public static final int slotM0 = 20;
    /**
     * slotM1 and slotN1 are 0 and 1. slotP1 restarts at 0 and climbs through slotZ1 at 10 to
     * slotLowerA2 and slotLowerB2 at 11 and 12, after which slotLowerC2 and slotLowerD2 jump to 15
     * and 16.
     */
    public static final int slotM1 = 0;
    /**
     * From slotM2 at 0 the 2-suffixed values rise by one to slotZ2 at 13 and continue in
     * slotLowerA3 to slotLowerC3 (14 to 16). slotLowerD3 and slotLowerE3 then hold 19 and 20, so
     * 17 and 18 are skipped in this run.
     */
    public static final int slotM2 = 0;
    public static final int slotM4 = 6;
    public static final int slotM5 = 10;
    public static final int slotM6 = 64;
    public static final int slotN = 9;
    public static final int slotN0 = 21;
    public static final int slotN1 = 1;
    public static final int slotN2 = 1;
    public static final int slotN3 = 0;
    public static final int slotN4 = 7;
    public static final int slotN5 = 11;
    public static final int slotN6 = 65;
    public static final int slotO = 10;
    public static final int slotO0 = 22;
    public static final int slotO2 = 2;
    public static final int slotO3 = 1;
    public static final int slotO4 = 8;
    public static final int slotO5 = 12;
    public static final int slotO6 = 66;
    public static final int slotP = 11;
    public static final int slotP0 = 23;
    public static final int slotP1 = 0;
    public static final int slotP2 = 3;
    public static final int slotP4 = 9;
    public static final int slotP5 = 13;
    public static final int slotQ0 = 24;
    public static final int slotQ1 = 1;
    public static final int slotQ2 = 4;
    /**
     * slotQ3, slotR3 and slotS3 cover 0 to 2, as do slotU3, slotV3 and slotW3 below.
     */
    public static final int slotQ3 = 0;
    public static final int slotQ5 = 14;
    /**
     * Unlike the other 6-suffixed constants, which sit at 24 and above, slotQ6, slotR6 and slotS6
     * hold 0, 1 and 2.
     */
    public static final int slotQ6 = 0;
    public static final int slotR0 = 25;
    public static final int slotR1 = 2;
    public static final int slotR2 = 5;
    public static final int slotR3 = 1;
    public static final int slotR5 = 15;
    public static final int slotR6 = 1;
    public static final int slotS0 = 26;
    public static final int slotS1 = 3;
    public static final int slotS2 = 6;
    public static final int slotS3 = 2;
    public static final int slotS5 = 16;
    public static final int slotS6 = 2;
    public static final int slotT0 = 27;
    public static final int slotT1 = 4;
    public static final int slotT2 = 7;
    public static final int slotT5 = 17;
    /**
     * slotU to slotZ give 0 to 5, and slotLowerA0 through slotLowerO0 continue from 6 to 20
     * without a gap. One array read with the whole run needs at least 21 entries;
     * styleableLowerW2, styleableLowerY2 and styleableUpperL2 each have exactly 21.
     */
    public static final int slotU = 0;
    public static final int slotU0 = 28;
    public static final int slotU1 = 5;
    public static final int slotU2 = 8;
    public static final int slotU3 = 0;
    /**
     * slotU4 through slotZ4 run 0 to 5, and by value slotLowerA5 and slotLowerB5 (6 and 7) carry
     * the count on.
     */
    public static final int slotU4 = 0;
    public static final int slotU5 = 18;
    public static final int slotV = 1;
    public static final int slotV0 = 29;
    public static final int slotV1 = 6;
    public static final int slotV2 = 9;
    public static final int slotV3 = 1;
    public static final int slotV4 = 1;
    public static final int slotV5 = 19;
    public static final int slotW = 2;
    public static final int slotW0 = 30;
    public static final int slotW1 = 7;
    public static final int slotW2 = 10;
    public static final int slotW3 = 2;
    public static final int slotW4 = 2;
    public static final int slotW5 = 20;
    public static final int slotX = 3;
    public static final int slotX0 = 31;
    public static final int slotX1 = 8;
    public static final int slotX2 = 11;
    public static final int slotX4 = 3;
    public static final int slotX5 = 21;
    public static final int slotY = 4;
    public static final int slotY0 = 32;
    public static final int slotY1 = 9;
    public static final int slotY2 = 12;
    public static final int slotY4 = 4;
    public static final int slotY5 = 22;
    public static final int slotZ = 5;
    public static final int slotZ0 = 33;
    public static final int slotZ1 = 10;
    public static final int slotZ2 = 13;
    /**
     * slotZ3 is 0 and slotLowerA4 to slotLowerD4 follow at 1 to 4, so the five together span an
     * array of five or more entries.
     */
    public static final int slotZ3 = 0;
    public static final int slotZ4 = 5;
    public static final int slotZ5 = 23;
    public static final int slotLowerA0 = 6;
    public static final int slotLowerA1 = 34;
    public static final int slotLowerA2 = 11;
    public static final int slotLowerA3 = 14;
    public static final int slotLowerA4 = 1;
    public static final int slotLowerA5 = 6;
    public static final int slotLowerA6 = 24;
    public static final int slotLowerB0 = 7;
    public static final int slotLowerB1 = 35;
    public static final int slotLowerB2 = 12;
    public static final int slotLowerB3 = 15;
    public static final int slotLowerB4 = 2;
    public static final int slotLowerB5 = 7;
    public static final int slotLowerB6 = 25;
    public static final int slotLowerC0 = 8;
    public static final int slotLowerC1 = 36;
    public static final int slotLowerC2 = 15;
    public static final int slotLowerC3 = 16;
    public static final int slotLowerC4 = 3;
    public static final int slotLowerC6 = 26;
    public static final int slotLowerD0 = 9;
    public static final int slotLowerD1 = 37;
    public static final int slotLowerD2 = 16;
    public static final int slotLowerD3 = 19;
    public static final int slotLowerD4 = 4;
    public static final int slotLowerD6 = 27;
    public static final int slotLowerE0 = 10;
    public static final int slotLowerE1 = 39;
    public static final int slotLowerE3 = 20;
    public static final int slotLowerE6 = 28;
    public static final int slotLowerF0 = 11;
    public static final int slotLowerF1 = 40;
    public static final int slotLowerF2 = 0;
    public static final int slotLowerF6 = 29;
    public static final int slotLowerG0 = 12;
    public static final int slotLowerG1 = 41;
    /**
     * slotLowerG3 to slotLowerI3 run 0 to 2, while slotLowerH2 and slotLowerI2 run 0 to 1.
     * Constants that share a letter but not a digit hold unrelated positions, so the digit has to
     * match as well as the letter.
     */
    public static final int slotLowerG3 = 0;
    public static final int slotLowerG6 = 30;
    public static final int slotLowerH0 = 13;
    public static final int slotLowerH2 = 0;
    public static final int slotLowerH3 = 1;
    public static final int slotLowerH6 = 31;
    public static final int slotLowerI0 = 14;
    /**
     * slotLowerI1 through slotLowerO1 make a gapless 0-to-6 run, fitting an array of seven or more
     * entries.
     */
    public static final int slotLowerI1 = 0;
    public static final int slotLowerI2 = 1;
    public static final int slotLowerI3 = 2;
    public static final int slotLowerI6 = 32;
    public static final int slotLowerJ0 = 15;
    public static final int slotLowerJ1 = 1;
    public static final int slotLowerJ6 = 33;
    public static final int slotLowerK0 = 16;
    public static final int slotLowerK1 = 2;
    /**
     * This run starts at 1, not 0, and skips 5 between slotLowerN3 at 4 and slotLowerO3 at 6,
     * reaching 9 at slotLowerR3.
     */
    public static final int slotLowerK3 = 1;
    public static final int slotLowerK6 = 34;
    /**
     * slotLowerL through slotLowerS hold 0 to 7 in order; slotLowerV, slotLowerW and slotLowerX
     * restart at 0.
     */
    public static final int slotLowerL = 0;
    public static final int slotLowerL0 = 17;
    public static final int slotLowerL1 = 3;
    public static final int slotLowerL3 = 2;
    public static final int slotLowerL6 = 35;
    public static final int slotLowerM = 1;
    public static final int slotLowerM0 = 18;
    public static final int slotLowerM1 = 4;
    /**
     * slotLowerM2, slotLowerN2 and slotLowerO2 hold 0 to 2, the same values as slotI2 to slotK2.
     */
    public static final int slotLowerM2 = 0;
    public static final int slotLowerM3 = 3;
    /**
     * From slotLowerM5 at 0 the values climb by one to slotLowerW5 at 10. After that, slotLowerX5
     * is 12 and slotLowerY5 is 14, so 11 and 13 fall between them.
     */
    public static final int slotLowerM5 = 0;
    public static final int slotLowerM6 = 36;
    public static final int slotLowerN = 2;
    public static final int slotLowerN0 = 19;
    public static final int slotLowerN1 = 5;
    public static final int slotLowerN2 = 1;
    public static final int slotLowerN3 = 4;
    public static final int slotLowerN5 = 1;
    public static final int slotLowerN6 = 37;
    public static final int slotLowerO = 3;
    public static final int slotLowerO0 = 20;
    public static final int slotLowerO1 = 6;
    public static final int slotLowerO2 = 2;
    public static final int slotLowerO3 = 6;
    public static final int slotLowerO5 = 2;
    public static final int slotLowerO6 = 38;
    public static final int slotLowerP = 4;
    public static final int slotLowerP3 = 7;
    public static final int slotLowerP5 = 3;
    public static final int slotLowerP6 = 39;
    public static final int slotLowerQ = 5;
    public static final int slotLowerQ3 = 8;
    public static final int slotLowerQ5 = 4;
    public static final int slotLowerQ6 = 40;
    public static final int slotLowerR = 6;
    /**
     * slotLowerR1 and slotLowerS1 are 0 and 1; slotLowerU1 to slotLowerW1 start again at 0 and
     * reach 2.
     */
    public static final int slotLowerR1 = 0;
    public static final int slotLowerR3 = 9;
    public static final int slotLowerR5 = 5;
    public static final int slotLowerR6 = 41;
    public static final int slotLowerS = 7;
    /**
     * These eight values, 0 to 7, are the low end of the run that slotA0 continues at 8. In
     * styleableLowerR0, for example, position 0 holds 16842804 and position 7 holds 2130903208.
     */
    public static final int slotLowerS0 = 0;
    public static final int slotLowerS1 = 1;
    public static final int slotLowerS5 = 6;
    public static final int slotLowerS6 = 42;
    public static final int slotLowerT0 = 1;
    public static final int slotLowerT3 = 0;
    public static final int slotLowerT5 = 7;
    public static final int slotLowerT6 = 43;
    public static final int slotLowerU0 = 2;
    public static final int slotLowerU1 = 0;
    public static final int slotLowerU3 = 1;
    public static final int slotLowerU5 = 8;
    public static final int slotLowerU6 = 44;
    public static final int slotLowerV = 0;
    public static final int slotLowerV0 = 3;
    public static final int slotLowerV1 = 1;
    public static final int slotLowerV3 = 2;
    public static final int slotLowerV5 = 9;
    public static final int slotLowerV6 = 45;
    public static final int slotLowerW = 1;
    public static final int slotLowerW0 = 4;
    public static final int slotLowerW1 = 2;
    public static final int slotLowerW3 = 3;
    public static final int slotLowerW5 = 10;
    public static final int slotLowerW6 = 46;
    public static final int slotLowerX = 2;
    public static final int slotLowerX0 = 5;
    public static final int slotLowerX3 = 4;
    public static final int slotLowerX4 = 0;
    public static final int slotLowerX5 = 12;
    public static final int slotLowerX6 = 47;
    public static final int slotLowerY0 = 6;
    public static final int slotLowerY3 = 5;
    public static final int slotLowerY5 = 14;
    public static final int slotLowerY6 = 48;
    public static final int slotLowerZ0 = 7;
    public static final int slotLowerZ3 = 6;
    public static final int slotLowerZ6 = 49;
    /**
     * Holds 29 ids, so valid indexes are 0 to 28. Its block 2130903321 to 2130903326, along with
     * 2130903712, 2130903889, 2130904047 and 2130904179, reappears inside styleableUpperT6 at
     * different positions; 2130903321 is index 3 here and index 5 there.
     */
    public static final int[] styleableA = {
            2130903114, 2130903121, 2130903122, 2130903321, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903365, 2130903386, 2130903387, 2130903418, 2130903527, 2130903534, 2130903541, 2130903542, 2130903546, 2130903567, 2130903589, 2130903712, 2130903834, 2130903889, 2130903897, 2130903898, 2130904047, 2130904051, 2130904179, 2130904192
    };
    /**
     * A single entry, so only index 0 is in range. 16842931 is also the first entry of
     * styleableUpperG1, styleableUpperC2 and styleableLowerQ4, so index 0 yields the same id from
     * all four.
     */
    public static final int[] styleableB = {
            16842931
    };
    /**
     * One entry, so only index 0 is valid; styleableLowerQ0 also has 16843071 at index 0.
     */
    public static final int[] styleableC = {
            16843071
    };
    /**
     * Has no entries, so its length is 0 and every index, 0 included, throws
     * ArrayIndexOutOfBoundsException; a loop over it runs zero times.
     */
    public static final int[] styleableD = {
    };
    /**
     * Six ids. Five of them also appear in styleableA, and 2130903258 is the one that does not.
     * Shared ids sit at different indexes in the two arrays: 2130903527, for example, is index 3
     * here and index 13 in styleableA.
     */
    public static final int[] styleableE = {
            2130903114, 2130903121, 2130903258, 2130903527, 2130904051, 2130904192
    };
    public static final int[] styleableF = {
            2130903442, 2130903573
    };
    public static final int[] styleableG = {
            16842994, 2130903175, 2130903176, 2130903701, 2130903702, 2130903829, 2130903974, 2130903978
    };
    /**
     * Has the same six values in the same order as styleableLowerE5, so any index from 0 to 5
     * gives equal results from the two. Being two separate initializers, they are still two
     * distinct array objects.
     */
    public static final int[] styleableH = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Two ids. Its index 1, 16843161, is also the only entry of styleableLowerF5 and index 0 of
     * styleableJ.
     */
    public static final int[] styleableI = {
            16842960, 16843161
    };
    public static final int[] styleableJ = {
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Eight ids: three eight-digit ones at indexes 0 to 2, then five ten-digit ones at 3 to 7.
     */
    public static final int[] styleableK = {
            16842964, 16843919, 16844096, 2130903418, 2130903443, 2130903691, 2130903692, 2130904035
    };
    /**
     * Four ids, with 2130904031 absent between 2130904030 and 2130904032. That value is found in
     * styleableUpperD3 instead, at index 10.
     */
    public static final int[] styleableT = {
            2130904029, 2130904030, 2130904032, 2130904033
    };
    /**
     * Three consecutive ids, so index i holds 2130903687 + i for i from 0 to 2.
     */
    public static final int[] styleableU = {
            2130903687, 2130903688, 2130903689
    };
    public static final int[] styleableY = {
            16843033, 2130904019, 2130904177, 2130904178
    };
    public static final int[] styleableZ = {
            16843074, 2130904173, 2130904174, 2130904175
    };
    /**
     * Seven ids. Its index 0, 16842804, is also index 0 of styleableUpperB, styleableLowerR0,
     * styleableUpperT3, styleableUpperP6 and styleableUpperU6.
     */
    public static final int[] styleableUpperA = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * 22 ids, indexes 0 to 21. Its last four, 2130903505, 2130903514, 2130904094 and 2130904149,
     * are also the last four of styleableLowerL5, so indexes 18 to 21 here match indexes 12 to 15
     * there.
     */
    public static final int[] styleableUpperB = {
            16842804, 2130903106, 2130903107, 2130903108, 2130903109, 2130903110, 2130903399, 2130903400, 2130903401, 2130903402, 2130903404, 2130903405, 2130903406, 2130903407, 2130903422, 2130903474, 2130903505, 2130903514, 2130903615, 2130903694, 2130904094, 2130904149
    };
    /**
     * 127 ids, so valid indexes run from 0 to 126. After two eight-digit values it lists ten-digit
     * ids mostly in short consecutive blocks, such as 2130903043 to 2130903055 at indexes 2 to 14.
     */
    public static final int[] styleableUpperC = {
            16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903080, 2130903085, 2130903086, 2130903087, 2130903088, 2130903105, 2130903150, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903178, 2130903179, 2130903205, 2130903215, 2130903271, 2130903272, 2130903273, 2130903275, 2130903276, 2130903277, 2130903278, 2130903295, 2130903297, 2130903308, 2130903336, 2130903383, 2130903384, 2130903385, 2130903389, 2130903394, 2130903411, 2130903412, 2130903415, 2130903416, 2130903417, 2130903541, 2130903561, 2130903697, 2130903698, 2130903699, 2130903700, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903860, 2130903861, 2130903862, 2130903888, 2130903890, 2130903905, 2130903907, 2130903908, 2130903909, 2130903950, 2130903954, 2130903955, 2130903956, 2130903988, 2130903989, 2130904059, 2130904117, 2130904119, 2130904120, 2130904121, 2130904123, 2130904124, 2130904125, 2130904126, 2130904137, 2130904138, 2130904194, 2130904195, 2130904197, 2130904198, 2130904232, 2130904248, 2130904249, 2130904250, 2130904251, 2130904252, 2130904253, 2130904254, 2130904255, 2130904256, 2130904257
    };
    /**
     * Twelve ids, including the consecutive pairs 2130903543, 2130903544 and 2130904230,
     * 2130904231.
     */
    public static final int[] styleableUpperD = {
            2130903115, 2130903125, 2130903126, 2130903128, 2130903129, 2130903130, 2130903543, 2130903544, 2130903778, 2130903841, 2130904230, 2130904231
    };
    public static final int[] styleableUpperQ = {
            16843065, 2130903532, 2130903568, 2130903790, 2130903967, 2130903969, 2130904206, 2130904209, 2130904211
    };
    /**
     * Twelve ids; 2130903460 to 2130903464 sit consecutively at indexes 2 to 6, so index i there
     * is 2130903458 + i.
     */
    public static final int[] styleableUpperR = {
            2130903123, 2130903418, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903535, 2130903833, 2130903853, 2130903855, 2130903856
    };
    public static final int[] styleableUpperS = {
            16843072, 2130903583
    };
    /**
     * 22 ids. Indexes 13 to 19 hold, in the same order, the seven entries of styleableLowerU2, so
     * index i of that array equals index i + 13 here; both 0 there and 13 here give 2130903735.
     */
    public static final int[] styleableUpperT = {
            16843039, 16843040, 16843840, 2130903123, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903143, 2130903144, 2130903145, 2130903520, 2130903735, 2130903736, 2130903737, 2130903853, 2130903855, 2130903856, 2130903859, 2130903960, 2130903963
    };
    public static final int[] styleableLowerP0 = {
            2130903089
    };
    /**
     * 13 ids. Of the run 2130903327 to 2130903333 it holds five, leaving out 2130903329 and
     * 2130903332, whereas styleableUpperQ4 holds all seven. Ids therefore shift between the two:
     * 2130903330 is index 10 here and index 3 there.
     */
    public static final int[] styleableLowerQ0 = {
            16843071, 16843072, 2130903182, 2130903183, 2130903184, 2130903186, 2130903187, 2130903188, 2130903327, 2130903328, 2130903330, 2130903331, 2130903333
    };
    /**
     * 42 ids, so the highest valid index is 41. The pair 2130903960, 2130903963 sits at indexes 37
     * and 38.
     */
    public static final int[] styleableLowerR0 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903208, 2130903209, 2130903213, 2130903214, 2130903216, 2130903217, 2130903218, 2130903220, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903231, 2130903232, 2130903233, 2130903235, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903432, 2130903533, 2130903547, 2130903551, 2130903929, 2130903960, 2130903963, 2130903971, 2130904139, 2130904154
    };
    /**
     * Seven ids. Its 2130903957 and 2130903980 are also in the three-entry styleableLowerF3, which
     * puts 2130903206 in front of them.
     */
    public static final int[] styleableLowerH1 = {
            2130903207, 2130903227, 2130903228, 2130903229, 2130903957, 2130903979, 2130903980
    };
    public static final int[] styleableLowerP1 = {
            2130903569, 2130903571, 2130903572
    };
    public static final int[] styleableLowerQ1 = {
            2130903247, 2130903250
    };
    /**
     * Three ids. 2130903766 at index 1 is also the sole entry of styleableLowerW4.
     */
    public static final int[] styleableLowerT1 = {
            2130903248, 2130903766, 2130903958
    };
    /**
     * 23 ids, indexes 0 to 22, including the eight consecutive values 2130903445 to 2130903452 at
     * indexes 4 to 11.
     */
    public static final int[] styleableLowerX1 = {
            2130903262, 2130903263, 2130903264, 2130903334, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903459, 2130903516, 2130903781, 2130903942, 2130903944, 2130904036, 2130904179, 2130904181, 2130904182, 2130904189, 2130904193
    };
    public static final int[] styleableLowerY1 = {
            2130903625, 2130903626
    };
    public static final int[] styleableLowerZ1 = {
            16843173, 16843551, 16844359, 2130903090, 2130903611
    };
    public static final int[] styleableUpperA1 = {
            16843015, 2130903173, 2130903180, 2130903181
    };
    public static final int[] styleableUpperB1 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903095, 2130903132, 2130903133, 2130903134, 2130903201, 2130903316, 2130903317, 2130903398, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903523, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903685, 2130903690, 2130903823, 2130903824, 2130903868, 2130903875, 2130903881, 2130903899, 2130903900, 2130903901, 2130904214, 2130904216, 2130904218, 2130904237
    };
    public static final int[] styleableUpperC1 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903132, 2130903133, 2130903134, 2130903201, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903313, 2130903316, 2130903317, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903523, 2130903619, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903685, 2130903686, 2130903690
    };
    public static final int[] styleableUpperD1 = {
            2130903319, 2130903880
    };
    public static final int[] styleableUpperE1 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903095, 2130903132, 2130903133, 2130903134, 2130903201, 2130903312, 2130903316, 2130903317, 2130903381, 2130903398, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903523, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903685, 2130903690, 2130903823, 2130903824, 2130903868, 2130903875, 2130903881, 2130903901, 2130904216, 2130904218
    };
    public static final int[] styleableUpperF1 = {
            2130903610, 2130904034
    };
    public static final int[] styleableUpperG1 = {
            16842931, 2130903622, 2130903623, 2130903624, 2130903673, 2130903683, 2130903684
    };
    public static final int[] styleableUpperH1 = {
            2130903103, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903366, 2130903367, 2130903368, 2130903787
    };
    public static final int[] styleableUpperI1 = {
            2130903101, 2130903102, 2130903131, 2130903270, 2130903403, 2130903519, 2130903987, 2130904161
    };
    /**
     * One id, 2130903418, which also turns up in other arrays here, among them styleableA,
     * styleableK, styleableUpperR and styleableUpperO1.
     */
    public static final int[] styleableUpperJ1 = {
            2130903418
    };
    public static final int[] styleableUpperK1 = {
            2130903261, 2130903418, 2130903453, 2130903533, 2130903971, 2130903975
    };
    /**
     * Two consecutive ids. Index 0, 2130903135, is also the only entry of styleableLowerE2.
     */
    public static final int[] styleableUpperL1 = {
            2130903135, 2130903136
    };
    /**
     * 17 ids, indexes 0 to 16. It starts with 16842766, the same first id as styleableLowerE4,
     * styleableUpperR4 and styleableUpperB5.
     */
    public static final int[] styleableUpperO1 = {
            16842766, 2130903123, 2130903124, 2130903149, 2130903418, 2130903432, 2130903465, 2130903466, 2130903533, 2130903545, 2130903780, 2130903895, 2130903929, 2130903960, 2130903963, 2130903971, 2130904227
    };
    public static final int[] styleableLowerE2 = {
            2130903135
    };
    public static final int[] styleableLowerG2 = {
            2130903600, 2130903695
    };
    /**
     * Seven consecutive ids, so index i holds 2130903506 + i; index 6 gives 2130903512.
     */
    public static final int[] styleableLowerJ2 = {
            2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512
    };
    public static final int[] styleableLowerK2 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903504, 2130903513, 2130903514, 2130903515, 2130904223
    };
    public static final int[] styleableLowerL2 = {
            16843017, 16843264, 2130903517
    };
    /**
     * Three ids. Removing the middle one, 16842960, leaves exactly styleableLowerQ2, so index 2
     * here and index 1 there both give 16842961.
     */
    public static final int[] styleableLowerP2 = {
            16842755, 16842960, 16842961
    };
    public static final int[] styleableLowerQ2 = {
            16842755, 16842961
    };
    /**
     * Twelve ids, all of them eight-digit values, ascending from 16843165 to 16844051.
     */
    public static final int[] styleableLowerR2 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static final int[] styleableLowerS2 = {
            16843173, 16844052
    };
    public static final int[] styleableLowerT2 = {
            2130903092, 2130903146, 2130903167, 2130903335, 2130903355, 2130903562, 2130903563, 2130903564, 2130903565, 2130903851, 2130903931, 2130903932, 2130903935, 2130904241
    };
    public static final int[] styleableLowerU2 = {
            2130903735, 2130903736, 2130903737, 2130903853, 2130903855, 2130903856, 2130903859
    };
    /**
     * 19 ids. All twelve entries of styleableUpperV6 also appear here: its indexes 0 to 10 equal
     * indexes 1 to 11 of this array, and its index 11, 2130904214, is index 16 here.
     */
    public static final int[] styleableLowerV2 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903518, 2130903823, 2130903825, 2130904214, 2130904216, 2130904218
    };
    /**
     * 21 ids. Its first 16 entries equal those of styleableLowerY2 at the same indexes, but the
     * tails are offset by one: at index 16 this array holds 2130904243 and styleableLowerY2 holds
     * 2130904242, and index 20 gives 2130904247 here against 2130904246 there.
     */
    public static final int[] styleableLowerW2 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903518, 2130903823, 2130903825, 2130904216, 2130904218, 2130904243, 2130904244, 2130904245, 2130904246, 2130904247
    };
    public static final int[] styleableLowerX2 = {
            2130903358, 2130903398, 2130903518, 2130903608, 2130903825, 2130903868, 2130903870, 2130903871, 2130903872, 2130903873, 2130903981, 2130904216
    };
    public static final int[] styleableLowerY2 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903518, 2130903823, 2130903825, 2130904216, 2130904218, 2130904242, 2130904243, 2130904244, 2130904245, 2130904246
    };
    public static final int[] styleableLowerZ2 = {
            2130903518, 2130903825, 2130903826, 2130903827, 2130903843, 2130903845, 2130903846, 2130904220, 2130904221, 2130904222, 2130904234, 2130904235, 2130904236
    };
    public static final int[] styleableUpperA2 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903132, 2130903133, 2130903134, 2130903201, 2130903316, 2130903317, 2130903523, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903685, 2130903690, 2130903779, 2130903783, 2130903789, 2130903793
    };
    public static final int[] styleableUpperB2 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130903387, 2130903392, 2130903784, 2130903970
    };
    public static final int[] styleableUpperC2 = {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] styleableUpperD2 = {
            2130903566, 2130903570
    };
    public static final int[] styleableUpperE2 = {
            16843436, 16843437
    };
    public static final int[] styleableUpperF2 = {
            2130903116, 2130903117, 2130903118, 2130903119
    };
    /**
     * Six consecutive ids, so index i holds 2130903738 + i for i from 0 to 5.
     */
    public static final int[] styleableUpperG2 = {
            2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743
    };
    public static final int[] styleableUpperH2 = {
            16843296, 2130903976, 2130903977
    };
    public static final int[] styleableUpperL2 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903123, 2130903124, 2130903343, 2130903418, 2130903546, 2130903548, 2130903549, 2130903550, 2130903552, 2130903553, 2130903929, 2130903960, 2130903963, 2130904037, 2130904038
    };
    public static final int[] styleableLowerF3 = {
            2130903206, 2130903957, 2130903980
    };
    public static final int[] styleableLowerJ3 = {
            16843277, 2130903371, 2130903372, 2130903373, 2130903374, 2130903839, 2130903906, 2130904258, 2130904259, 2130904260
    };
    public static final int[] styleableLowerS3 = {
            16843191, 16843192, 16843193, 16843194, 2130903581, 2130903593, 2130903594, 2130903601, 2130903602, 2130903606
    };
    public static final int[] styleableUpperD3 = {
            16843237, 2130903185, 2130903208, 2130903210, 2130903211, 2130903212, 2130903213, 2130903929, 2130903960, 2130903963, 2130904031, 2130904037, 2130904038
    };
    public static final int[] styleableUpperE3 = {
            2130903180, 2130903200, 2130904228
    };
    public static final int[] styleableUpperI3 = {
            2130903388, 2130903390, 2130903391, 2130903393, 2130903616
    };
    public static final int[] styleableUpperJ3 = {
            2130903180, 2130904228
    };
    /**
     * The pair 2130903960, 2130903963 at indexes 0 and 1. The same pair appears side by side in
     * styleableLowerR0, styleableUpperT, styleableUpperO1, styleableUpperL2, styleableUpperD3,
     * styleableLowerQ4, styleableUpperQ4 and styleableUpperB5, each time at a different position.
     */
    public static final int[] styleableUpperM3 = {
            2130903960, 2130903963
    };
    /**
     * Three ids that share their last two, 16844159 and 2130903694, with styleableUpperT3; only
     * index 0 differs, 16843958 here and 16842804 there.
     */
    public static final int[] styleableUpperP3 = {
            16843958, 16844159, 2130903694
    };
    public static final int[] styleableUpperT3 = {
            16842804, 16844159, 2130903694
    };
    public static final int[] styleableUpperX3 = {
            2130903249, 2130903609
    };
    public static final int[] styleableUpperY3 = {
            2130903713, 2130903715, 2130903833, 2130904048, 2130904180
    };
    /**
     * Six ids. The first five also occur in styleableLowerF4, but the last, 16843232, does not,
     * since styleableLowerF4 goes from 16843231 straight to 16843233.
     */
    public static final int[] styleableLowerE4 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] styleableLowerF4 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903091, 2130903320, 2130903552, 2130903553, 2130903842, 2130903968, 2130904200
    };
    public static final int[] styleableLowerG4 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903894, 2130904041
    };
    public static final int[] styleableLowerH4 = {
            2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799
    };
    public static final int[] styleableLowerI4 = {
            2130903094, 2130903095, 2130903398, 2130903822, 2130903824, 2130903868, 2130903899, 2130903900, 2130903901, 2130904216
    };
    public static final int[] styleableLowerJ4 = {
            2130903844, 2130903847
    };
    public static final int[] styleableLowerK4 = {
            2130903098, 2130903356, 2130903619, 2130903800, 2130903823, 2130903972
    };
    public static final int[] styleableLowerL4 = {
            2130903375, 2130903620
    };
    public static final int[] styleableLowerM4 = {
            2130904091, 2130904092, 2130904093
    };
    public static final int[] styleableLowerN4 = {
            16843093, 16843097, 16843173, 2130903734, 2130903960
    };
    public static final int[] styleableLowerO4 = {
            2130903123, 2130903418, 2130903579, 2130903580, 2130903585, 2130903586, 2130903590, 2130903591, 2130903592, 2130903604, 2130903605, 2130903606, 2130903614, 2130903785
    };
    public static final int[] styleableLowerP4 = {
            2130903526, 2130903588, 2130903786, 2130903853, 2130903859
    };
    /**
     * 35 ids, indexes 0 to 34, including the eight consecutive values 2130903592 to 2130903599 at
     * indexes 16 to 23.
     */
    public static final int[] styleableLowerQ4 = {
            16842931, 16842964, 16842973, 16843039, 2130903152, 2130903390, 2130903391, 2130903409, 2130903418, 2130903526, 2130903580, 2130903582, 2130903584, 2130903585, 2130903586, 2130903587, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903603, 2130903606, 2130903607, 2130903785, 2130903960, 2130903963, 2130904042, 2130904043, 2130904044, 2130904045, 2130904201
    };
    public static final int[] styleableLowerR4 = {
            2130903246, 2130904089
    };
    public static final int[] styleableLowerS4 = {
            2130903104, 2130903395, 2130903396, 2130903397, 2130903693, 2130903775, 2130903782, 2130903828, 2130903837, 2130903849, 2130903930, 2130903995, 2130903996, 2130903997, 2130903998, 2130903999, 2130904202, 2130904203, 2130904204
    };
    public static final int[] styleableLowerT4 = {
            16843126, 16843465, 2130903850
    };
    public static final int[] styleableLowerU4 = {
            2130904028
    };
    public static final int[] styleableLowerV4 = {
            16842972, 16843551, 2130903661, 2130903823, 2130904237
    };
    public static final int[] styleableLowerW4 = {
            2130903766
    };
    public static final int[] styleableLowerY4 = {
            2130903791, 2130904229
    };
    public static final int[] styleableLowerZ4 = {
            2130903852, 2130903858
    };
    public static final int[] styleableUpperA4 = {
            16842948, 16842987, 16842993, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903621, 2130903928, 2130903986, 2130904020
    };
    public static final int[] styleableUpperB4 = {
            2130903575
    };
    public static final int[] styleableUpperC4 = {
            2130903142
    };
    public static final int[] styleableUpperE4 = {
            16842970, 16843039, 16843296, 16843364, 2130903251, 2130903311, 2130903377, 2130903521, 2130903554, 2130903618, 2130903902, 2130903903, 2130903948, 2130903949, 2130904046, 2130904055, 2130904238
    };
    /**
     * Ten ids from 2130903338 to 2130903348 without 2130903343, so index i is 2130903338 + i for i
     * up to 4 and 2130903339 + i from 5 on. 2130903343 appears in styleableUpperL2 instead.
     */
    public static final int[] styleableUpperF4 = {
            2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348
    };
    /**
     * Eleven ids. Indexes 0 to 6 hold the consecutive run 2130903327 to 2130903333, so index i
     * there is 2130903327 + i.
     */
    public static final int[] styleableUpperQ4 = {
            2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903333, 2130903960, 2130903963, 2130904037, 2130904038
    };
    public static final int[] styleableUpperR4 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130903524, 2130903525, 2130903612, 2130903613, 2130904162, 2130904163, 2130904164, 2130904165, 2130904166, 2130904170, 2130904171, 2130904172, 2130904176, 2130904206, 2130904207, 2130904208, 2130904210
    };
    public static final int[] styleableUpperS4 = {
            2130903983, 2130903984, 2130903985
    };
    public static final int[] styleableUpperT4 = {
            16843039, 2130903077, 2130903096, 2130903120, 2130903123, 2130903124, 2130903418, 2130903776
    };
    public static final int[] styleableLowerC5 = {
            16842930, 16843126, 16843131, 16843362, 2130903889
    };
    /**
     * Two ids. Index 1, 2130903318, is also index 0 of styleableUpperX6.
     */
    public static final int[] styleableLowerD5 = {
            16842960, 2130903318
    };
    public static final int[] styleableLowerE5 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] styleableLowerF5 = {
            16843161
    };
    public static final int[] styleableLowerG5 = {
            2130903378
    };
    public static final int[] styleableLowerH5 = {
            16843044, 16843045, 16843074, 2130903973, 2130903994, 2130904057, 2130904058, 2130904060, 2130904167, 2130904168, 2130904169, 2130904205, 2130904212, 2130904213
    };
    public static final int[] styleableLowerI5 = {
            2130904228
    };
    public static final int[] styleableLowerJ5 = {
            16842754, 16842994, 16843087
    };
    /**
     * 26 ids from 2130904061 to 2130904088, with 2130904083 and 2130904085 absent. Index i is
     * 2130904061 + i up to i = 21, 2130904062 + i at 22, and 2130904063 + i from 23 to 25.
     */
    public static final int[] styleableLowerK5 = {
            2130904061, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904076, 2130904077, 2130904078, 2130904079, 2130904080, 2130904081, 2130904082, 2130904084, 2130904086, 2130904087, 2130904088
    };
    public static final int[] styleableLowerL5 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903505, 2130903514, 2130904094, 2130904149
    };
    public static final int[] styleableLowerZ5 = {
            2130904144
    };
    /**
     * 67 ids, so indexes 0 to 66 are valid: index 0 is 16842766 and index 66 is 2130904054, while
     * index 67 would already throw.
     */
    public static final int[] styleableUpperB5 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428, 2130903429, 2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903444, 2130903528, 2130903529, 2130903530, 2130903531, 2130903536, 2130903538, 2130903539, 2130903540, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903877, 2130903878, 2130903879, 2130903891, 2130903892, 2130903893, 2130903960, 2130903963, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027, 2130904052, 2130904053, 2130904054
    };
    public static final int[] styleableUpperP6 = {
            16842804, 2130903430, 2130903431
    };
    /**
     * 30 ids, indexes 0 to 29. The six consecutive values 2130904183 to 2130904188 sit at indexes
     * 22 to 27, followed by 2130904190 and 2130904191.
     */
    public static final int[] styleableUpperT6 = {
            16842927, 16843072, 2130903174, 2130903259, 2130903260, 2130903321, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903712, 2130903714, 2130903777, 2130903785, 2130903831, 2130903832, 2130903889, 2130904047, 2130904049, 2130904050, 2130904179, 2130904183, 2130904184, 2130904185, 2130904186, 2130904187, 2130904188, 2130904190, 2130904191
    };
    public static final int[] styleableUpperU6 = {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903123
    };
    public static final int[] styleableUpperV6 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904214
    };
    public static final int[] styleableUpperW6 = {
            16842960, 2130903111, 2130903314, 2130903315, 2130903413, 2130903620, 2130903820, 2130903868, 2130904021, 2130904215, 2130904217
    };
    public static final int[] styleableUpperX6 = {
            2130903318, 2130903923, 2130903924, 2130903925, 2130903926
    };
    public static final int[] styleableUpperY6 = {
            16842752, 16842970, 2130903854, 2130903857, 2130904159
    };
    public static final int[] styleableUpperZ6 = {
            16842964, 2130903123, 2130903124
    };
    /**
     * One id, 16842948, which is also index 0 of styleableUpperB1, styleableUpperC1,
     * styleableUpperE1, styleableUpperA2 and styleableUpperA4.
     */
    public static final int[] styleableLowerA7 = {
            16842948
    };
    /**
     * Three ids. 16842960 at index 0 is also index 0 of styleableI, styleableLowerD5 and
     * styleableUpperW6.
     */
    public static final int[] styleableLowerB7 = {
            16842960, 16842994, 16842995
    };
}
