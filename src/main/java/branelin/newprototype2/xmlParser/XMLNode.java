/*
 * Holds one parsed node: a name, text, two string-keyed maps, and parent and child links kept as
 * integer node numbers instead of object references. The constructor makes the collections empty
 * and Data "", while currentName stays null and both numbers start at 0.
 */
package branelin.newprototype2.xmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XMLNode {
    public HashMap<String, String> myDict;
    public int parentNodeNumber;

    public String currentName; // 当前节点的名字
    public int nodeNumber;
    public List<Integer> childrenNumber;
    public String Data; // 当前节点的内容
    public HashMap<String, Float> valueFloatDict;

    public XMLNode() {
        this.myDict = new HashMap<String, String>();
        this.childrenNumber = new ArrayList<Integer>();
        this.Data = "";
        this.valueFloatDict = new HashMap<String, Float>();
    }

    @Override
    public String toString() {
        // Prints every field; a name that was never set appears as null.
        return "XMLNode{" +
                "parentNodeNumber=" + parentNodeNumber +
                ", currentName='" + currentName + '\'' +
                ", nodeNumber=" + nodeNumber +
                ", myDict=" + myDict +
                ", childrenNumber=" + childrenNumber +
                ", Data='" + Data + '\'' +
                ", valueFloatDict=" + valueFloatDict +
                '}';
    }
}
