/*
 * Builds a fixed lookup table that turns a full parameter key, usually a Chinese label followed by
 * an ASCII code, into that short ASCII code. The constructor fills the map once, and the getter
 * hands the same map to callers, who then look names up with HashMap.get. Several distinct keys
 * share one code, and some keys already are the code, so the table is many-to-one rather than a
 * plain rename.
 */
package branelin.newprototype2.xmlParser;

import java.util.HashMap;

public class ShortNameDict {
    /**
     * Owned by this instance and filled only in the constructor; nothing else here writes to it,
     * but the getter exposes it for outside changes.
     */
    private  HashMap<String, String> hashMap;

    /**
     * Each new ShortNameDict builds its own full map, so separate instances never share entries.
     * Iterating the result will not follow the listing order below, because HashMap keeps no
     * insertion order.
     */
    public ShortNameDict() {
        hashMap = new HashMap<>();
        // In most entries the value is the ASCII tail of the key, e.g. "柜宽GL" gives "GL". Lookups
        // need the whole key with its label: get("GL") finds nothing and returns null.
        hashMap.put("柜宽GL","GL");
        hashMap.put("柜高GH","GH");
        hashMap.put("柜深GD","GD");
        hashMap.put("单元宽DL","DL");
        hashMap.put("单元高DH","DH");
        hashMap.put("单元深DD","DD");
        hashMap.put("侧板厚ST","ST");
        hashMap.put("层板厚HT","HT");
        hashMap.put("背板厚BT","BT");
        hashMap.put("顶柜高TH","TH");
        hashMap.put("实柜宽TL","TL");
        hashMap.put("实柜深TD","TD");
        // "柜宽TL" and "实柜宽TL" both give "TL", so two labels fold into one code; the same folding
        // happens for TG, YP and JP further down.
        hashMap.put("柜宽TL","TL");
        hashMap.put("柜深TD","TD");
        hashMap.put("底柜高XH","XH");
        hashMap.put("板宽B","B");
        hashMap.put("板长L","L");
        hashMap.put("板厚T","T");
        hashMap.put("缺口宽D1","D1");
        hashMap.put("缺口高D2","D2");
        hashMap.put("半径R1","R1");
        hashMap.put("半径R2","R2");
        hashMap.put("脚线高JXG","JXG");
        hashMap.put("底板厚DBH","DBH");
        hashMap.put("顶板厚TBH","TBH");
        hashMap.put("左侧板厚LST","LST");
        hashMap.put("中侧板厚MST","MST");
        hashMap.put("右侧板厚RST","RST");
        hashMap.put("左掩值LYZ","LYZ");
        hashMap.put("右掩值RYZ","RYZ");
        hashMap.put("门数MSL","MSL");
        hashMap.put("门缝MF","MF");
        hashMap.put("扇宽ML","ML");
        hashMap.put("门序号MI","MI");
        hashMap.put("上掩值TYZ","TYZ");
        hashMap.put("下掩值DYZ","DYZ");
        hashMap.put("实柜高TG","TG");
        // Second key for "TG", alongside "实柜高TG"; either spelling looks up to the same code.
        hashMap.put("柜高TG","TG");
        hashMap.put("功能件宽K","K");
        hashMap.put("高H","H");
        hashMap.put("深D","D");
        hashMap.put("门宽DoorW","DoorW");
        hashMap.put("门高DoorH","DoorH");
        hashMap.put("门厚DoorD","DoorD");
        hashMap.put("移门下轨宽YMXG","YMXG");
        hashMap.put("门分段数MN","MN");
        hashMap.put("有板标志HAS","HAS");
        hashMap.put("单元1宽DL1","DL1");
        hashMap.put("单元2宽DL2","DL2");
        hashMap.put("单元3宽DL3","DL3");
        hashMap.put("单元4宽DL4","DL4");
        hashMap.put("单元5宽DL5","DL5");
        hashMap.put("单元6宽DL6","DL6");
        hashMap.put("正向宽MW","MW");
        hashMap.put("背向宽BW","BW");
        hashMap.put("正向深MD","MD");
        hashMap.put("左向宽LW","LW");
        // Shares the value "QW" with "切角宽QW" further down, so a caller reversing this map would
        // see two keys for "QW".
        hashMap.put("其它宽QW","QW");
        hashMap.put("左向深LD","LD");
        hashMap.put("右向宽RW","RW");
        hashMap.put("墙厚WallD","WallD");
        hashMap.put("右向深RD","RD");
        hashMap.put("转角宽ZJW","ZJW");
        hashMap.put("转角深ZJD","ZJD");
        hashMap.put("顶柜深TOPD","TOPD");
        hashMap.put("缺口宽D3","D3");
        hashMap.put("缺口高D4","D4");
        hashMap.put("切角宽QW","QW");
        hashMap.put("切角深QD","QD");
        hashMap.put("掩门竖框宽PMS","PMS");
        hashMap.put("掩门横框宽PMH","PMH");
        hashMap.put("掩门中横宽PMZ","PMZ");
        hashMap.put("移门上轨宽YMSXG","YMSXG");
        hashMap.put("移门竖框宽YMSK","YMSK");
        hashMap.put("移门上横宽YMSXH","YMSXH");
        hashMap.put("移门中横宽YMZH","YMZH");
        hashMap.put("移门深度YMD","YMD");
        hashMap.put("重叠位CDW","CDW");
        hashMap.put("移门下横宽YMXH","YMXH");
        hashMap.put("门洞宽DoorDW","DoorDW");
        hashMap.put("门洞高DoorDH","DoorDH");
        // Here the value is not the key's ASCII tail: "固定段高A" gives "GDDHA", not "A". This is why
        // codes are looked up in the table rather than cut from the end of the key.
        hashMap.put("固定段高A","GDDHA");
        hashMap.put("固定段高B","GDDHB");
        hashMap.put("左侧板加高CBJGL","CBJGL");
        hashMap.put("右侧板加高CBJGR","CBJGR");
        hashMap.put("左侧板加宽FYMDL","FYMDL");
        hashMap.put("右侧板加宽FYMDR","FYMDR");
        hashMap.put("移门上垫板YMSDB","YMSDB");
        hashMap.put("横背板HBB","HBB");
        hashMap.put("移门上垫板厚YMSDBT","YMSDBT");
        hashMap.put("移门下垫板厚YMXDBT","YMXDBT");
        hashMap.put("百叶宽BaiYeW","BaiYeW");
        hashMap.put("百叶标志BaiYeFlag","BaiYeFlag");
        hashMap.put("偏离高度KDT","KDT");
        hashMap.put("孔边距KBJ","KBJ");
        hashMap.put("中心距ZXJ","ZXJ");
        // Keys with no label map to themselves, so a name that is already a bare code such as "X"
        // passes through a lookup unchanged instead of returning null.
        hashMap.put("X","X");
        hashMap.put("Y","Y");
        hashMap.put("Z","Z");
        hashMap.put("DX","DX");
        hashMap.put("DY","DY");
        hashMap.put("DZ","DZ");
        hashMap.put("三合一边距SHYBJ","SHYBJ");
        hashMap.put("共生孔径GSKJ","GSKJ");
        hashMap.put("共生孔深GSKS99","GSKS99");
        hashMap.put("最大中心距MaxZXJ","MaxZXJ");
        // Continues the numbered DL run begun with DL1 to DL6, now DL7 to DL12; any new number
        // needs its own entry, since no rule derives them.
        hashMap.put("单元7宽DL7","DL7");
        hashMap.put("单元8宽DL8","DL8");
        hashMap.put("单元9宽DL9","DL9");
        hashMap.put("单元10宽DL10","DL10");
        hashMap.put("单元11宽DL11","DL11");
        hashMap.put("单元12宽DL12","DL12");
        hashMap.put("层板孔后边距CBKHBJ","CBKHBJ");
        hashMap.put("层板中心距CBZXJ","CBZXJ");
        hashMap.put("第1扇门宽DoorW1","DoorW1");
        hashMap.put("第2扇门宽DoorW2","DoorW2");
        hashMap.put("第3扇门宽DoorW3","DoorW3");
        hashMap.put("第4扇门宽DoorW4","DoorW4");
        hashMap.put("第5扇门宽DoorW5","DoorW5");
        hashMap.put("第6扇门宽DoorW6","DoorW6");
        hashMap.put("总门宽TDoorW","TDoorW");
        hashMap.put("总门高TDoorH","TDoorH");
        hashMap.put("梁切角宽LQW","LQW");
        hashMap.put("梁切角深LQD","LQD");
        hashMap.put("底板加宽DBJK","DBJK");
        hashMap.put("竖框槽深SKCS","SKCS");
        hashMap.put("上横槽深SHCS","SHCS");
        hashMap.put("中横槽深ZHCS","ZHCS");
        hashMap.put("下横槽深XHCS","XHCS");
        hashMap.put("转换条槽深ZHTCS","ZHTCS");
        hashMap.put("交面长JML","JML");
        hashMap.put("转换条宽ZHTW","ZHTW");
        hashMap.put("转换条标志ZHTFG","ZHTFG");
        hashMap.put("木框条宽MKTW","MKTW");
        hashMap.put("普通滑轨PTHG","PTHG");
        hashMap.put("封边类型FBLX","FBLX");
        // Ten identity entries per prefix, numbered 0 to 9, for Temp, Temq, Var, UTemp and MTemp;
        // a name such as "Temp10" is absent and looks up to null.
        hashMap.put("Temp0","Temp0");
        hashMap.put("Temp1","Temp1");
        hashMap.put("Temp2","Temp2");
        hashMap.put("Temp3","Temp3");
        hashMap.put("Temp4","Temp4");
        hashMap.put("Temp5","Temp5");
        hashMap.put("Temp6","Temp6");
        hashMap.put("Temp7","Temp7");
        hashMap.put("Temp8","Temp8");
        hashMap.put("Temp9","Temp9");
        hashMap.put("Temq0","Temq0");
        hashMap.put("Temq1","Temq1");
        hashMap.put("Temq2","Temq2");
        hashMap.put("Temq3","Temq3");
        hashMap.put("Temq4","Temq4");
        hashMap.put("Temq5","Temq5");
        hashMap.put("Temq6","Temq6");
        hashMap.put("Temq7","Temq7");
        hashMap.put("Temq8","Temq8");
        hashMap.put("Temq9","Temq9");
        hashMap.put("Var0","Var0");
        hashMap.put("Var1","Var1");
        hashMap.put("Var2","Var2");
        hashMap.put("Var3","Var3");
        hashMap.put("Var4","Var4");
        hashMap.put("Var5","Var5");
        hashMap.put("Var6","Var6");
        hashMap.put("Var7","Var7");
        hashMap.put("Var8","Var8");
        hashMap.put("Var9","Var9");
        hashMap.put("UTemp0","UTemp0");
        hashMap.put("UTemp1","UTemp1");
        hashMap.put("UTemp2","UTemp2");
        hashMap.put("UTemp3","UTemp3");
        hashMap.put("UTemp4","UTemp4");
        hashMap.put("UTemp5","UTemp5");
        hashMap.put("UTemp6","UTemp6");
        hashMap.put("UTemp7","UTemp7");
        hashMap.put("UTemp8","UTemp8");
        hashMap.put("UTemp9","UTemp9");
        hashMap.put("MTemp0","MTemp0");
        hashMap.put("MTemp1","MTemp1");
        hashMap.put("MTemp2","MTemp2");
        hashMap.put("MTemp3","MTemp3");
        hashMap.put("MTemp4","MTemp4");
        hashMap.put("MTemp5","MTemp5");
        hashMap.put("MTemp6","MTemp6");
        hashMap.put("MTemp7","MTemp7");
        hashMap.put("MTemp8","MTemp8");
        hashMap.put("MTemp9","MTemp9");
        hashMap.put("顶板加宽TopBJK","TopBJK");
        hashMap.put("顶封板高DFBH","DFBH");
        hashMap.put("左飘LP","LP");
        hashMap.put("右飘RP","RP");
        hashMap.put("远飘YP","YP");
        // "远飘YP" and "后飘YP" both give "YP"; likewise "近飘JP" and "前飘JP" both give "JP" in the next
        // two lines.
        hashMap.put("后飘YP","YP");
        hashMap.put("近飘JP","JP");
        hashMap.put("前飘JP","JP");
        hashMap.put("背板后进BBHJ","BBHJ");
        hashMap.put("封边厚值FBHZ","FBHZ");
        hashMap.put("封边薄值FBBZ","FBBZ");
        hashMap.put("入槽方式RCFS","RCFS");
        hashMap.put("入槽深度RCSD","RCSD");
        hashMap.put("后脚线后进JXHJ","JXHJ");
        hashMap.put("顶柜底板厚TDBH","TDBH");
        // Same label as "左掩值LYZ" but a different key and value ("TLYZ"); only the trailing code
        // tells them apart, so the full key must match exactly.
        hashMap.put("左掩值TLYZ","TLYZ");
        hashMap.put("右掩值TRYZ","TRYZ");
        hashMap.put("上掩值TTYZ","TTYZ");
        hashMap.put("下掩值TDYZ","TDYZ");
        hashMap.put("门开向MKX","MKX");
        // Another entry whose value is not the key's tail: "切角1" gives "QJ1", and "切角3"/"切角4"
        // below follow the same pattern.
        hashMap.put("切角1","QJ1");
        hashMap.put("切角2","QJ2");
        // Four more identity runs, MVar, BTemp, FTemp and CVar, each numbered 0 to 9.
        hashMap.put("MVar0","MVar0");
        hashMap.put("MVar1","MVar1");
        hashMap.put("MVar2","MVar2");
        hashMap.put("MVar3","MVar3");
        hashMap.put("MVar4","MVar4");
        hashMap.put("MVar5","MVar5");
        hashMap.put("MVar6","MVar6");
        hashMap.put("MVar7","MVar7");
        hashMap.put("MVar8","MVar8");
        hashMap.put("MVar9","MVar9");
        hashMap.put("BTemp0","BTemp0");
        hashMap.put("BTemp1","BTemp1");
        hashMap.put("BTemp2","BTemp2");
        hashMap.put("BTemp3","BTemp3");
        hashMap.put("BTemp4","BTemp4");
        hashMap.put("BTemp5","BTemp5");
        hashMap.put("BTemp6","BTemp6");
        hashMap.put("BTemp7","BTemp7");
        hashMap.put("BTemp8","BTemp8");
        hashMap.put("BTemp9","BTemp9");
        hashMap.put("FTemp0","FTemp0");
        hashMap.put("FTemp1","FTemp1");
        hashMap.put("FTemp2","FTemp2");
        hashMap.put("FTemp3","FTemp3");
        hashMap.put("FTemp4","FTemp4");
        hashMap.put("FTemp5","FTemp5");
        hashMap.put("FTemp6","FTemp6");
        hashMap.put("FTemp7","FTemp7");
        hashMap.put("FTemp8","FTemp8");
        hashMap.put("FTemp9","FTemp9");
        hashMap.put("CVar0","CVar0");
        hashMap.put("CVar1","CVar1");
        hashMap.put("CVar2","CVar2");
        hashMap.put("CVar3","CVar3");
        hashMap.put("CVar4","CVar4");
        hashMap.put("CVar5","CVar5");
        hashMap.put("CVar6","CVar6");
        hashMap.put("CVar7","CVar7");
        hashMap.put("CVar8","CVar8");
        hashMap.put("CVar9","CVar9");
        hashMap.put("切角3","QJ3");
        hashMap.put("切角4","QJ4");
        hashMap.put("段宽DoorDuW","DoorDuW");
        hashMap.put("段高DoorDuH","DoorDuH");
        hashMap.put("异形标志YLFlag","YLFlag");
        hashMap.put("顶柜顶板厚TTBH","TTBH");
        hashMap.put("LockX","LockX");
        hashMap.put("LockY","LockY");
        hashMap.put("垂直百叶CZBY","CZBY");
        hashMap.put("掩门竖框厚PMSH","PMSH");
        hashMap.put("掩门横框厚PMHH","PMHH");
        hashMap.put("掩门中横厚PMZH","PMZH");
        hashMap.put("掩门转换条厚PMZHTH","PMZHTH");
        hashMap.put("移门上轨厚YMSGH","YMSGH");
        hashMap.put("移门下轨厚YMXGH","YMXGH");
        hashMap.put("移门竖框厚YMSKH","YMSKH");
        hashMap.put("移门上横厚YMSHH","YMSHH");
        hashMap.put("移门中横厚YMZHH","YMZHH");
        hashMap.put("移门下横厚YMXHH","YMXHH");
        hashMap.put("移门转换条厚YMZHTH","YMZHTH");
        hashMap.put("上柜标志SGUI","SGUI");
        hashMap.put("上分割板厚SFGBH","SFGBH");
        hashMap.put("下分割板厚XFGBH","XFGBH");
        hashMap.put("留空高度LKGD","LKGD");
        hashMap.put("房门高FDoorH","FDoorH");
        // Distinct from "门宽DoorW": the label text repeats, but the codes differ ("FDoorW" vs
        // "DoorW").
        hashMap.put("门宽FDoorW","FDoorW");
        hashMap.put("窗高WinH","WinH");
        hashMap.put("窗宽WinW","WinW");
        hashMap.put("房间高RoomH","RoomH");
        hashMap.put("宽Width","Width");
        hashMap.put("高Height","Height");
        hashMap.put("厚Thick","Thick");
    }

    /**
     * Returns the live internal map, not a copy, so a caller's put or remove changes the
     * dictionary for every holder of this instance.
     */
    public HashMap<String, String> getShortNameDict() {
        return hashMap;
    }
}
