/*
 * Builds the fixed sets of big-expression emojicon groups that this package hands out, all from
 * drawable resources in R. Each private builder fills parallel arrays (drawables, display names,
 * identity codes), turns index i of each into one EaseEmojicon of type BIG_EXPRESSION, and wraps
 * the 16 results in an EaseEmojiconGroupEntity whose tab icon is the first drawable. getAllGroups
 * is the only public entry point: it calls all eight builders in a fixed order and returns the
 * groups as a new list. Nothing is cached or shared between calls, so every call allocates new
 * group and emojicon objects.
 */
package com.telvoro.sschat.im.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static-only helper with no fields; each builder takes no input and returns a new group of
 * exactly 16 emojicons.
 */
public class EmojiconPresets {

    /////谢谢栏目的表情图////////////
    private static EaseEmojiconGroupEntity buildThanksGroup() {
        // Index i here pairs with names[i] and identityCodes[i]; the same drawable serves as both
        // the grid icon and the big icon, so a reorder must be applied to all three arrays
        // together.
        int[] icons = new int[]{
                R.drawable.ssypng_4_1000, R.drawable.ssypng_4_1001, R.drawable.ssygif_4_1002,
                R.drawable.ssygif_4_1003, R.drawable.ssygif_4_1004,R.drawable.ssygif_4_1005,R.drawable.ssygif_4_1006,
                R.drawable.ssygif_4_1007, R.drawable.ssygif_4_1008, R.drawable.ssygif_4_1009,
                R.drawable.ssygif_4_1010, R.drawable.ssygif_4_1011, R.drawable.ssygif_4_1012,
                R.drawable.ssygif_4_1013, R.drawable.ssygif_4_1014, R.drawable.ssygif_4_1015
        };
        String[] names = new String[]{
                "谢谢捧场", "不约谢谢", "熊猫跪谢",
                "蘑菇谢谢", "爱心谢谢", "蘑菇躬谢",
                "肥弟谢谢", "磕头谢谢", "谢谢谢谢",

                "小象谢谢","蘑菇拜谢","谢谢fuckyou",

                "谢谢老板","谢",
                "女孩拜谢","女孩谢谢"
        };
        // Each code is spelled the same as the resource name of the drawable at the same index in
        // icons, e.g. index 2 holds "ssygif_4_1002" for R.drawable.ssygif_4_1002; keep that
        // pairing when adding or moving entries.
        String[] identityCodes = new String[]{
                "ssypng_4_1000", "ssypng_4_1001", "ssygif_4_1002",
                "ssygif_4_1003", "ssygif_4_1004","ssygif_4_1005",
                "ssygif_4_1006","ssygif_4_1007", "ssygif_4_1008", "ssygif_4_1009",
                "ssygif_4_1010", "ssygif_4_1011", "ssygif_4_1012",
                "ssygif_4_1013", "ssygif_4_1014", "ssygif_4_1015"
        };
        EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity();
        // The size 16 and the loop bound are literals, not array lengths: a source array shorter
        // than 16 throws ArrayIndexOutOfBoundsException while building, and entries past index 15
        // are silently dropped.
        EaseEmojicon[] emojicons = new EaseEmojicon[16];
        for(int i = 0; i < 16; i++){
            // No emoji text is passed (null), so the emojicon is identified by its drawable, name
            // and identity code alone.
            emojicons[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicons[i].setBigIcon(icons[i]);
            emojicons[i].setName(names[i]);
            emojicons[i].setIdentityCode(identityCodes[i]);
        }
        // Arrays.asList gives a fixed-size list backed by the emojicons array, so add or remove on
        // it throws UnsupportedOperationException.
        entity.setEmojiconList(Arrays.asList(emojicons));
        // The group's tab icon is the first drawable, so moving a different entry to index 0 also
        // changes the tab icon.
        entity.setIcon(icons[0]);
        entity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return entity;
    }
//action
    private static EaseEmojiconGroupEntity buildActionGroup() {
        // Cover drawables: each one becomes the small grid icon of the emojicon at the same index,
        // while the matching entry in icons below becomes its big icon.
        int[] newIcons = new int[]{
                R.drawable.icon_002_cover, R.drawable.icon_007_cover,
                R.drawable.icon_010_cover, R.drawable.icon_012_cover,
                R.drawable.icon_013_cover, R.drawable.icon_018_cover,
                R.drawable.icon_019_cover, R.drawable.icon_020_cover,
                R.drawable.icon_021_cover, R.drawable.icon_022_cover,
                R.drawable.icon_024_cover, R.drawable.icon_027_cover,
                R.drawable.icon_029_cover, R.drawable.icon_030_cover,
                R.drawable.icon_035_cover, R.drawable.icon_040_cover
        };

        // Must stay index-aligned with newIcons; icon_002_cover pairs with icon_002,
        // icon_007_cover with icon_007, and so on through icon_040.
        int[] icons = new int[]{
                R.drawable.icon_002, R.drawable.icon_007,
                R.drawable.icon_010, R.drawable.icon_012,
                R.drawable.icon_013, R.drawable.icon_018,
                R.drawable.icon_019, R.drawable.icon_020,
                R.drawable.icon_021, R.drawable.icon_022,
                R.drawable.icon_024, R.drawable.icon_027,
                R.drawable.icon_029, R.drawable.icon_030,
                R.drawable.icon_035, R.drawable.icon_040
        };
        String[] names = new String[]{
                "哭了", "得瑟", "跳舞",
                "耸肩", "拜拜", "升天",
                "痴迷", "晚安", "爱你",
                "拜托", "no", "生日快乐",
                "哼", "抓狂", "扭一扭",
                "尬舞"
        };

        EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] emojicons = new EaseEmojicon[16];
        for(int i = 0; i < 16; i++){
            // This is the only builder where the grid icon and the big icon differ: newIcons[i] is
            // shown in the grid, icons[i] as the big image.
            emojicons[i] = new EaseEmojicon(newIcons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicons[i].setBigIcon(icons[i]);
            emojicons[i].setName(names[i]);
            // Codes are derived from the loop index, not read from an array: i = 0 gives "em" +
            // 1001 = "em1001" and i = 15 gives "em1016". Reordering the arrays therefore attaches
            // an existing code to a different picture.
            emojicons[i].setIdentityCode("em" + (1000 + i + 1));
        }
        entity.setEmojiconList(Arrays.asList(emojicons));
        // Uses the full drawable icons[0] (R.drawable.icon_002) for the tab, not its cover version
        // from newIcons.
        entity.setIcon(icons[0]);
        entity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return entity;
    }



    //新年
    private static EaseEmojiconGroupEntity buildNewYearGroup() {
        // Mixes ssypng and ssygif resources; the loop treats both kinds the same, and each entry
        // is used as both grid and big icon.
        int[] icons = new int[]{
                R.drawable.ssypng_5_1000, R.drawable.ssypng_5_1001, R.drawable.ssypng_5_1002,
                R.drawable.ssygif_5_1003, R.drawable.ssygif_5_1004, R.drawable.ssygif_5_1005,
                R.drawable.ssygif_5_1006, R.drawable.ssygif_5_1007, R.drawable.ssygif_5_1008,
                R.drawable.ssygif_5_1009, R.drawable.ssygif_5_1010, R.drawable.ssygif_5_1011,
                R.drawable.ssygif_5_1012, R.drawable.ssygif_5_1013, R.drawable.ssygif_5_1014,
                R.drawable.ssygif_5_1015
        };

        String[] names = new String[]{
                "新年好啊", "新年大赚", "新年快乐",
                "新年不愁", "过年了", "新年好",
                 "肥弟拜年","金童拜年","女孩拜年",
                "蘑菇拜年","熊本拜年","拜年了",

                "各种贺词", "新年暗示", "春节快乐",
                "恭喜发财"
        };

        // Same naming pairing as the other ssy groups: the code at each index is the resource name
        // of icons at that index.
        String[] identityCodes = new String[]{
                "ssypng_5_1000", "ssypng_5_1001", "ssypng_5_1002",
                "ssygif_5_1003", "ssygif_5_1004", "ssygif_5_1005",
                "ssygif_5_1006", "ssygif_5_1007", "ssygif_5_1008",
                "ssygif_5_1009", "ssygif_5_1010", "ssygif_5_1011",
                "ssygif_5_1012", "ssygif_5_1013", "ssygif_5_1014",
                "ssygif_5_1015"
        };

        EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] emojicons = new EaseEmojicon[16];
        // The loop body matches buildThanksGroup's, so these 16 entries also need three arrays of
        // at least 16 entries each.
        for(int i = 0; i < 16; i++){
            emojicons[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicons[i].setBigIcon(icons[i]);
            emojicons[i].setName(names[i]);
            emojicons[i].setIdentityCode(identityCodes[i]);
        }
        entity.setEmojiconList(Arrays.asList(emojicons));
        entity.setIcon(icons[0]);
        entity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return entity;
    }



    /////吃瓜栏目的表情图////////////
    private static EaseEmojiconGroupEntity buildMelonGroup() {
        // Fourth ssy set; index i here pairs with names[i] and identityCodes[i] as in the other
        // builders.
        int[] icons = new int[]{
                R.drawable.ssypng_1_1000, R.drawable.ssygif_1_1001, R.drawable.ssygif_1_1002,
                R.drawable.ssypng_1_1003, R.drawable.ssygif_1_1004, R.drawable.ssypng_1_1005,
                R.drawable.ssypng_1_1006, R.drawable.ssypng_1_1007, R.drawable.ssygif_1_1008,
                R.drawable.ssygif_1_1009, R.drawable.ssygif_1_1010, R.drawable.ssygif_1_1011,
                R.drawable.ssygif_1_1012, R.drawable.ssygif_1_1013, R.drawable.ssygif_1_1014,
                R.drawable.ssygif_1_1015
        };

        String[] names = new String[]{
                "吃饭看戏", "喝饮料", "这瓜不甜",
               "群众仰望", "下雨吃瓜", "看穿一切",
                 "吃瓜看戏", "不嫌事大", "吃饺子",
                "买青瓜", "吃鸡腿", "吃瓜",
                "爆吃西瓜", "各种吃瓜", "路过",
                "瓜娃子"
        };

        // Kept equal, position by position, to the resource names in icons above.
        String[] identityCodes = new String[]{
                "ssypng_1_1000", "ssygif_1_1001", "ssygif_1_1002",
                "ssypng_1_1003", "ssygif_1_1004", "ssypng_1_1005",
                "ssypng_1_1006", "ssypng_1_1007", "ssygif_1_1008",
                "ssygif_1_1009", "ssygif_1_1010", "ssygif_1_1011",
                "ssygif_1_1012", "ssygif_1_1013", "ssygif_1_1014",
                "ssygif_1_1015"
        };

        EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] emojicons = new EaseEmojicon[16];
        // Same construction as the other ssy groups, so a size change here also means changing the
        // literal 16 twice.
        for(int i = 0; i < 16; i++){
            emojicons[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicons[i].setBigIcon(icons[i]);
            emojicons[i].setName(names[i]);
            emojicons[i].setIdentityCode(identityCodes[i]);
        }
        entity.setEmojiconList(Arrays.asList(emojicons));
        entity.setIcon(icons[0]);
        entity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return entity;
    }

    /////早安栏目的表情图////////////
    private static EaseEmojiconGroupEntity buildMorningGroup() {
        // Drawables for buildMorningGroup; the first, ssypng_6_1000, also becomes the group's tab
        // icon.
        int[] icons = new int[]{
                R.drawable.ssypng_6_1000, R.drawable.ssypng_6_1001, R.drawable.ssypng_6_1002,
                R.drawable.ssygif_6_1003, R.drawable.ssygif_6_1004,R.drawable.ssygif_6_1005,
                R.drawable.ssygif_6_1006,R.drawable.ssygif_6_1007, R.drawable.ssygif_6_1008,
                R.drawable.ssygif_6_1009, R.drawable.ssygif_6_1010, R.drawable.ssygif_6_1011,
                R.drawable.ssygif_6_1012, R.drawable.ssygif_6_1013, R.drawable.ssygif_6_1014,
                R.drawable.ssygif_6_1015
        };

        // Several display names repeat, e.g. "早上好" at indices 3, 7, 8 and 13; nothing in the loop
        // checks for unique names, and the entries stay distinct only through their identity codes
        // and drawables.
        String[] names = new String[]{
                "早上好啊", "皮卡早上好", "朋友晚上好",
                "早上好", "大家早上好", "晚上好",
                "恭喜发财","早上好", "早上好",
                "晚上好","亲们早上好","朋友晚上好",

                "晚上好月亮", "早上好", "大家早上好",
                "老板早上好"
        };

        // One code per drawable, spelled as that drawable's resource name, so codes stay unique
        // even where names repeat.
        String[] identityCodes = new String[]{
                "ssypng_6_1000", "ssypng_6_1001", "ssypng_6_1002",
                "ssygif_6_1003", "ssygif_6_1004", "ssygif_6_1005",
                "ssygif_6_1006", "ssygif_6_1007", "ssygif_6_1008",
                "ssygif_6_1009", "ssygif_6_1010", "ssygif_6_1011",
                "ssygif_6_1012", "ssygif_6_1013", "ssygif_6_1014",
                "ssygif_6_1015"
        };

        EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] emojicons = new EaseEmojicon[16];
        for(int i = 0; i < 16; i++){
            emojicons[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicons[i].setBigIcon(icons[i]);
            emojicons[i].setName(names[i]);
            emojicons[i].setIdentityCode(identityCodes[i]);
        }
        entity.setEmojiconList(Arrays.asList(emojicons));
        entity.setIcon(icons[0]);
        entity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return entity;
    }
    /////点赞栏目的表情图////////////
    private static EaseEmojiconGroupEntity buildPraiseGroup() {
        // Indices 0 to 10 are ssypng resources and 11 to 15 are ssygif; the mix has no effect on
        // how the emojicons are built.
        int[] icons = new int[]{
                R.drawable.ssypng_2_1000, R.drawable.ssypng_2_1001, R.drawable.ssypng_2_1002,
                R.drawable.ssypng_2_1003, R.drawable.ssypng_2_1004,R.drawable.ssypng_2_1005,
                R.drawable.ssypng_2_1006, R.drawable.ssypng_2_1007, R.drawable.ssypng_2_1008,
                R.drawable.ssypng_2_1009, R.drawable.ssypng_2_1010, R.drawable.ssygif_2_1011,
                R.drawable.ssygif_2_1012, R.drawable.ssygif_2_1013, R.drawable.ssygif_2_1014,
                R.drawable.ssygif_2_1015
        };

        String[] names = new String[]{
                "干的漂亮", "你牛", "求赞",
                "互赞", "猫咪赞你", "牛逼",
                "点赞了吗", "贱贱点赞","可爱点赞",
                "点个赞?","求赞","美女点赞",

                "牛批", "捂脸点赞", "爱心互赞",
                "真牛"
        };
        // Must follow the same png/gif split at the same indices as icons, since each code is the
        // matching drawable's name.
        String[] identityCodes = new String[]{
                "ssypng_2_1000", "ssypng_2_1001", "ssypng_2_1002",
                "ssypng_2_1003", "ssypng_2_1004", "ssypng_2_1005",
                "ssypng_2_1006", "ssypng_2_1007", "ssypng_2_1008",
                "ssypng_2_1009", "ssypng_2_1010", "ssygif_2_1011",
                "ssygif_2_1012", "ssygif_2_1013", "ssygif_2_1014",
                "ssygif_2_1015"
        };

        EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] emojicons = new EaseEmojicon[16];
        for(int i = 0; i < 16; i++){
            emojicons[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicons[i].setBigIcon(icons[i]);
            emojicons[i].setName(names[i]);
            emojicons[i].setIdentityCode(identityCodes[i]);
        }
        entity.setEmojiconList(Arrays.asList(emojicons));
        entity.setIcon(icons[0]);
        entity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return entity;
    }

    /////聊天栏目的表情图////////////
    private static EaseEmojiconGroupEntity buildChatGroup() {
        // All sixteen are ssypng resources; each is used as both grid and big icon.
        int[] icons = new int[]{
                R.drawable.ssypng_7_1000, R.drawable.ssypng_7_1001, R.drawable.ssypng_7_1002,
                R.drawable.ssypng_7_1003, R.drawable.ssypng_7_1004,R.drawable.ssypng_7_1005,
                R.drawable.ssypng_7_1006,R.drawable.ssypng_7_1007, R.drawable.ssypng_7_1008,
                R.drawable.ssypng_7_1009, R.drawable.ssypng_7_1010, R.drawable.ssypng_7_1011,
                R.drawable.ssypng_7_1012, R.drawable.ssypng_7_1013, R.drawable.ssypng_7_1014,
                R.drawable.ssypng_7_1015
        };

        String[] names = new String[]{
                "随时聊", "没问题", "在干嘛",
                "开心", "送你小花", "早上好",
                "晚安", "问号", "爱你",
                "猛男落泪", "加油", "生气",
                "我想静静", "谢谢老板", "找打",
                "挺秃然的"
        };

        // Index-aligned with icons and names; the code at index i names the drawable at index i.
        String[] identityCodes = new String[]{
                "ssypng_7_1000", "ssypng_7_1001", "ssypng_7_1002",
                "ssypng_7_1003", "ssypng_7_1004", "ssypng_7_1005",
                "ssypng_7_1006", "ssypng_7_1007", "ssypng_7_1008",
                "ssypng_7_1009", "ssypng_7_1010", "ssypng_7_1011",
                "ssypng_7_1012", "ssypng_7_1013", "ssypng_7_1014",
                "ssypng_7_1015"
        };

        EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] emojicons = new EaseEmojicon[16];
        // Same construction as the other ssy groups; all three arrays here hold exactly 16
        // entries.
        for(int i = 0; i < 16; i++){
            emojicons[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicons[i].setBigIcon(icons[i]);
            emojicons[i].setName(names[i]);
            emojicons[i].setIdentityCode(identityCodes[i]);
        }
        entity.setEmojiconList(Arrays.asList(emojicons));
        entity.setIcon(icons[0]);
        entity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return entity;
    }

    public static List<EaseEmojiconGroupEntity> getAllGroups(){
        // A new ArrayList each call, so callers may add, remove or reorder groups without
        // affecting later calls.
        List<EaseEmojiconGroupEntity> list = new ArrayList<>();
        // Add order sets the order of the returned list: chat, action, melon, praise, mask,
        // thanks, new year, morning, eight groups in all. A caller that shows one entry per group
        // sees them in this order.
        list.add(buildChatGroup());
        list.add(buildActionGroup());
        list.add(buildMelonGroup());
        list.add(buildPraiseGroup());
        // buildMaskGroup is declared below this method; a static method can call it from here
        // regardless of where it is declared.
        list.add(buildMaskGroup());
        list.add(buildThanksGroup());
        list.add(buildNewYearGroup());
        list.add(buildMorningGroup());
        return list;
    }
    /////口罩栏目的表情图////////////
    private static EaseEmojiconGroupEntity buildMaskGroup() {
        // Indices 0 to 4 are ssypng resources and 5 to 15 are ssygif; each one is used as both
        // grid and big icon.
        int[] icons = new int[]{
                R.drawable.ssypng_3_1000, R.drawable.ssypng_3_1001, R.drawable.ssypng_3_1002,
                R.drawable.ssypng_3_1003, R.drawable.ssypng_3_1004, R.drawable.ssygif_3_1005,
                R.drawable.ssygif_3_1006, R.drawable.ssygif_3_1007, R.drawable.ssygif_3_1008,
                R.drawable.ssygif_3_1009, R.drawable.ssygif_3_1010, R.drawable.ssygif_3_1011,
                R.drawable.ssygif_3_1012, R.drawable.ssygif_3_1013, R.drawable.ssygif_3_1014,
                R.drawable.ssygif_3_1015
        };

        // Four names per source line; there are still 16 in all, matching the loop bound below.
        String[] names = new String[]{
                "莫沾野味", "劝戴口罩", "谣言", "拒聚会",
                "不沾野味", "消消毒", "宅家", "勤洗手",
                "戴口罩", "共同战疫", "不造谣", "不扎堆",
                "辛苦啦", "运动", "拒绝野味", "开窗通风"
        };

        // Follows icons position by position, including the switch from ssypng to ssygif at index
        // 5.
        String[] identityCodes = new String[]{
                "ssypng_3_1000", "ssypng_3_1001", "ssypng_3_1002",
                "ssypng_3_1003", "ssypng_3_1004", "ssygif_3_1005",
                "ssygif_3_1006", "ssygif_3_1007", "ssygif_3_1008",
                "ssygif_3_1009", "ssygif_3_1010", "ssygif_3_1011",
                "ssygif_3_1012", "ssygif_3_1013", "ssygif_3_1014",
                "ssygif_3_1015"
        };

        EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] emojicons = new EaseEmojicon[16];
        // Same loop as the other ssy builders: the constructor icon and big icon are both
        // icons[i], and the identity code comes from identityCodes[i].
        for(int i = 0; i < 16; i++){
            emojicons[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicons[i].setBigIcon(icons[i]);
            emojicons[i].setName(names[i]);
            emojicons[i].setIdentityCode(identityCodes[i]);
        }
        entity.setEmojiconList(Arrays.asList(emojicons));
        entity.setIcon(icons[0]);
        entity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return entity;
    }
}
