/*
 * Reads an XML document with SAX into xmlTree, a flat list in which nodes point to their parent
 * and children by list index, then edits, evaluates and writes that tree back out. The SAX
 * callbacks fill the list. addPartFunction and addPartNode graft the tree held in partXmlTree
 * under a 功能集 node, and findTreeNode unlinks 功能件 nodes by name. CalculateNodesValue walks the tree
 * in preorder, turning attribute text into floats through Calculate and sharing them in valueDict;
 * it must run before GetCupboardGeometryNode, which needs the cupboardList it sets. outputPanel
 * runs that calculation and turns each 板 node into a Cuboid, while buildXML turns the tree back
 * into text for the DOM getters and saveXML.
 */
package branelin.newprototype2.xmlParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLResolve extends DefaultHandler {
    /**
     * Recreated on every CalculateNodesValue call; inside that method a local String of the same
     * name hides it.
     */
    ShortNameDict shortName;
    HashMap<String,String>myDict=new HashMap<String,String>();//属性名与属性值字典  <属性名，属性值>
    HashMap<String,String>shortNameDict=new HashMap<String,String>();//属性名与短名字典  <属性名，短名>
    /**
     * Keys are short names (or attribute names when no short name exists) plus DL followed by a
     * 单元号. It is never cleared, so a later node overwrites an earlier entry of the same name, and
     * a second calculation starts from the first one's values.
     */
    HashMap<String,Float>valueDict=new HashMap<String,Float>();//计算到每个节点（到当前节点的所有属性值）
    /**
     * Its itemDict is refilled from valueDict before each attribute is evaluated.
     */
    Calculate calculate=new Calculate();

    String currentName = null;
    int level = 0;          //层次(自己定义的)

    float Last_DL=0;

    /**
     * A node's position in this list is its number. Node 0 is the root element and records 0 as
     * its own parent, and childrenNumber and parentNodeNumber hold list indexes, so removing or
     * reordering entries would break the links.
     */
    List<XMLNode>xmlTree=new ArrayList<XMLNode>();
    int parentNumber=-1;
    /**
     * Index of the element that is open during parsing. It is 0 before the root starts, which
     * makes the root its own parent.
     */
    int currentNumber=-1;
    /**
     * A part tree laid out like xmlTree, with indexes from 0. addPartNode appends these same node
     * objects to xmlTree.
     */
    List<XMLNode>partXmlTree=new ArrayList<XMLNode>();


    /**
     * CalculateNodesValue sets this to the children list of the 产品集 node. Until then it is empty,
     * and GetCupboardGeometryNode throws IndexOutOfBoundsException.
     */
    List<Integer>cupboardList=new ArrayList<Integer>();
    /**
     * Holds the element last built by toElement, or null after a failed parse.
     */
    Element rootElement= null;

    public List<XMLNode> getXmlTree(){
        return xmlTree;
    }


    /**
     * Parses into a new handler rather than into this one, so callers must use the returned
     * object; this instance's tree stays unchanged. External general and parameter entities are
     * switched off before the parser is made, so they are not included in the parse.
     */
    public XMLResolve XMLParserTest(InputStream in)throws Exception{
        //步骤1：获取解析工厂
        SAXParserFactory factorySAX = SAXParserFactory.newInstance();
        //不解析外部实体
        factorySAX.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factorySAX.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        //步骤2：获取解析器
        SAXParser parser = factorySAX.newSAXParser();
        //步骤3：开始解析
        XMLResolve handler = new XMLResolve();
        parser.parse(in,handler);
        return handler;

    }

    /**
     * Serializes the whole tree from node 0 with buildXML and reparses the text, so the result
     * reflects edits made to xmlTree, such as grafted or unlinked parts.
     */
    public Node GetGeometryNode(){
        /**获取XML文件的几何节点，以DOM格式返回*/
        return toElement(buildXML(0));
    }

    /**
     * CupboardNumber is a position in cupboardList, not a node number: 0 picks the first child of
     * the 产品集 node, and that child's node number selects the subtree to serialize.
     */
    public Node GetCupboardGeometryNode(int CupboardNumber){
        /**获取cupboardNumber个柜子的几何节点，以DOM格式返回*/
        int cupboardIndex=cupboardList.get(CupboardNumber);
        return toElement(buildXML(cupboardIndex));
    }

    /**
     * Parses the text that buildXML gives and keeps its element in rootElement. A parse failure
     * is only printed and gives null.
     */
    private Element toElement(String xml){
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            rootElement = builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            e.printStackTrace();
            rootElement = null;
        }
        return rootElement;
    }
    /**
     * 接收文档的开始的通知。
     * 当遇到文档的开头的时候，调用这个方法，可以在其中做一些预处理的工作。
     */
    @Override
    public void startDocument() throws SAXException {
        System.out.println("开始");
        // currentNumber starts at 0 so that the root element, numbered 0, records itself as its
        // parent. endElement relies on this to stop at the root.
        parentNumber=-1;
        currentNumber=0;
    }

    /**
     * 接收文档的结尾的通知。
     */
    @Override
    public void endDocument() throws SAXException {
        System.out.println("结束");
    }

    /**
     * 接收元素开始的通知。
     * 当遇到元素的开头的时候，调用这个方法
     * @param uri               元素的命名空间
     * @param localName         元素的本地名称（不带前缀）
     * @param qName             元素的限定名（带前缀）
     * @param attributes        元素的属性集合
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        currentName = qName;
        level++;
        XMLNode node=new XMLNode();
        // The parent is whichever element is still open. Children are linked in endElement, not
        // here, so siblings appear in document order.
        node.parentNodeNumber=currentNumber;
        node.currentName=qName;
        // The number equals the index the node gets when it is appended below.
        node.nodeNumber=xmlTree.size();
        for(int i=0;i<attributes.getLength();i++){
            node.myDict.put(attributes.getQName(i),attributes.getValue(i));//取出属性名，取出属性值
        }
        xmlTree.add(node);
        currentNumber=node.nodeNumber;
    }

    /**
     * 接收元素的结尾的通知。
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        currentName = null;
        level--;

        // The root is node 0 and its own parent, so the currentNumber check keeps it out of its
        // own childrenNumber.
        int pn=xmlTree.get(currentNumber).parentNodeNumber;
        if(pn!=-1 && currentNumber!=0){
            xmlTree.get(pn).childrenNumber.add(currentNumber);
        }
        // Closing the root leaves currentNumber at 0.
        currentNumber=xmlTree.get(currentNumber).parentNodeNumber;

    }

    /**
     * 接收字符数据的通知。
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Every space, tab, CR and LF is dropped, including those inside the text, so ' 12 34'
        // followed by a newline is stored as '1234'. Whitespace-only chunks add nothing. Text can
        // arrive in several calls, so it is appended rather than set.
        String myString=new String(ch, start, length).replaceAll(" ","").replaceAll("\r","").replaceAll("\n","").replaceAll("\t","");
        if(!myString.equals("")) {
            xmlTree.get(currentNumber).Data+=myString;
        }

    }

    /**
     * 将零部件插入父节点属性树
     * @param danyuanNumber 插入到第几个单元
     */
    public void addPartFunction(int danyuanNumber){
        // If there are several 功能件 nodes, the last one is used. If there are none, partNumber
        // stays 0, the part tree's root.
        int partNumber=0;
        for (XMLNode node:partXmlTree){
            if(node.currentName.equals("功能件"))
                partNumber=node.nodeNumber;
        }
        // If no 单元 or no 功能集 child matches, nodeNumber stays 0 and the part is grafted under the
        // root element.
        int nodeNumber=0;
        for (int i=0;i<xmlTree.size();i++){
            // Every 单元 node must carry 单元号, or equals is called on null and throws
            // NullPointerException. The comparison is on text, so 3 matches "3" but not "03".
            if(xmlTree.get(i).currentName.equals("单元") && xmlTree.get(i).myDict.get("单元号").equals(String.valueOf(danyuanNumber))){
                //找到单元
                for (int item:xmlTree.get(i).childrenNumber){
                    System.out.println("childrenNumber里的item: "+item);
                    if(xmlTree.get(item).currentName.equals("功能集")){
                        System.out.println("找到位置了，开始搬运程序");
                        // The last 功能集 child of the last matching unit is kept.
                        nodeNumber=xmlTree.get(item).nodeNumber;
                    }
                }

            }
        }
        System.out.println("功能集位置："+nodeNumber+"功能件位置："+partNumber);
        addPartNode(nodeNumber,partNumber);
    }
    /**
     * Appends the whole part tree to xmlTree and hangs part node pNumber, a part-tree index, under
     * node xmlNumber. Example: with 50 nodes and a 4-node part tree whose node 1 has children
     * [2,3], node xmlNumber gains child 51, and the part nodes land at 50 to 53. Node 51's
     * children become [52,53] with 51 as their parent, and node 51's parent becomes xmlNumber.
     */
    public void addPartNode(int xmlNumber,int pNumber){
        int count=xmlTree.size();     //xmlTree将要编辑的列表，这里先赋值xmlTree.count
        System.out.println("xmlTree.count："+count);
        // count+pNumber is the index the part node will have once it is appended below.
        xmlTree.get(xmlNumber).childrenNumber.add(count+pNumber);   //功能集的节点号(功能集位置)，告诉功能集他的孩子号

        for(int i=0;i<partXmlTree.size();i++){              //功能件的个数
            // The same node objects are added, not copies, so the renumbering below is also seen
            // through partXmlTree. Only childrenNumber and parentNodeNumber are shifted;
            // nodeNumber keeps its part-tree value.
            xmlTree.add(partXmlTree.get(i));             //partXmlTree是功能件文件，将现有的xmlTree后面追加一个功能件，到xml.xmlTree
            System.out.println(partXmlTree.get(i));
            List<Integer> childrenNumber = new ArrayList<Integer>();
            childrenNumber.clear();
            for (int item: partXmlTree.get(i).childrenNumber) {
                childrenNumber.add(item+count);//   list.get(i).childrenNumber默认功能件树要存放自己的子节点号
            };
            xmlTree.get(count+i).childrenNumber.clear();
            xmlTree.get(count+i).childrenNumber=childrenNumber;
        }
        // Runs after all nodes are appended, because a child index such as count+3 does not exist
        // before then.
        for(int i=0;i<partXmlTree.size();i++){
            for (int ss:xmlTree.get(count+i).childrenNumber) {    //遍历功能件的孩子节点
                xmlTree.get(ss).parentNodeNumber=count+i;      //将孩子的父节点号，改为功能件的节点号
            }
        }
        // This must come after the loop. The loop sets node count+pNumber's parent to its
        // part-tree parent, and this line replaces that link with the 功能集 node.
        xmlTree.get(count+pNumber).parentNodeNumber=xmlNumber;      //将(即将)要存放功能件的内存的父节点号改为功能集节点号

    }

    /**
     * 删除零部件
     * @param danYuanName       单元名
     * @param gongNengJianName  功能件名称
     */
    public Node deleteFunctionPart(String danYuanName, String gongNengJianName) {
        // Matching parts are only unlinked from their parents and stay in xmlTree, so the rebuilt
        // XML simply omits them.
        findTreeNode(0,danYuanName,gongNengJianName);
        return GetGeometryNode();
    }

    /**
     * Starts at node number and searches downward. A 单元 is entered only when its 单元名 equals
     * danYuanName. A 功能件 is unlinked when its 名称 matches and is never descended into. Other nodes
     * pass the search on to their children. So a 功能件 reached without passing a 单元 is matched by
     * name alone, and every matching sibling is removed.
     */
    public void findTreeNode(int number,String danYuanName,String gongNengJianName){/**遍历到单元*/
        XMLNode node=xmlTree.get(number);
        if(xmlTree.get(number).currentName.equals("单元")){
            // A 单元 without 单元名 leaves name null, and equals then throws NullPointerException.
            String name=node.myDict.get("单元名");
            if(name.equals(danYuanName)){
                // Iterates over a copy because a matching child removes itself from this very
                // list.
                for (int item:new ArrayList<Integer>(xmlTree.get(number).childrenNumber)){
                    findTreeNode(item,danYuanName,gongNengJianName);
                }
            }
        }
        else if(xmlTree.get(number).currentName.equals("功能件")){
            String name=node.myDict.get("名称");
            System.out.println(name);
            if(name.equals(gongNengJianName)){
                //从父节点的孩子数组中删除
                int pNumber=xmlTree.get(number).parentNodeNumber;
                for (int item:xmlTree.get(pNumber).childrenNumber){
                    if(item==number){
                        // Removing inside the loop works only because of the break that follows.
                        // indexOf turns the node number into a list position for remove(int).
                        xmlTree.get(pNumber).childrenNumber.remove(xmlTree.get(pNumber).childrenNumber.indexOf(item));
                        break;
                    }
                }


            }
        }
        else {/**遍历去向单元的孩子节点*/
            for (int item:new ArrayList<Integer>(xmlTree.get(number).childrenNumber)){
                findTreeNode(item,danYuanName,gongNengJianName);
            }
        }

    }

    /**
     * Visits nodes in preorder. A node's attributes are evaluated before its children, so formulas
     * can use, through valueDict, values from ancestors and from any node visited earlier.
     */
    public void CalculateNodesValue(int number){
        // The short-name table is reloaded for every node visited.
        shortName=new ShortNameDict();
        shortNameDict=shortName.getShortNameDict();
        if(xmlTree.get(number).currentName.equals("产品集")){
            // The node's list is shared, not copied, so later changes to its children show up in
            // cupboardList.
            cupboardList=xmlTree.get(number).childrenNumber;

        }

        /**获取到当前节点的属性*/
        String shortName;
        for (String key : xmlTree.get(number).myDict.keySet()){
            // Copied before each attribute, so an attribute can also use values this node stored
            // for attributes handled before it.
            calculate.itemDict.putAll(valueDict);
            String attrValue=xmlTree.get(number).myDict.get(key);
            float cal_Value=calculate.Cal(attrValue);
            // An attribute without a non-empty short name is stored under its own name.
            if(shortNameDict.get(key)!=null &&shortNameDict.get(key).length()>0){
                shortName=shortNameDict.get(key);
            }else{
                shortName=key;
            }
            //将短名和值放进去字典
            valueDict.put(shortName,cal_Value);//计算到每个节点
            // valueFloatDict is keyed by the full attribute name, while valueDict uses the short
            // name.
            xmlTree.get(number).valueFloatDict.put(key,cal_Value);//记录自己属性的值，对应属性名
            // A DL value is also kept per unit, for example under DL3 for a node with 单元号 3, or
            // under DLnull when the attribute is absent, so units do not overwrite each other's
            // DL.
            if(shortNameDict.get(key)!=null && shortNameDict.get(key).equals("DL")){//按单元号另存DL值
                String name="DL"+xmlTree.get(number).myDict.get("单元号");
                valueDict.put(name,cal_Value);
                xmlTree.get(number).valueFloatDict.put(name,cal_Value);
            }
        }
        /**获取到所有孩子节点的个数和具体节点号*/
        for(int i=0;i<xmlTree.get(number).childrenNumber.size();i++){
            int index=xmlTree.get(number).childrenNumber.get(i);
            CalculateNodesValue(index);
        }
    }


    /**
     * Writes the declaration and then each child of node 0 in turn. Node 0's own tag is not
     * written, so a root with two children yields two top-level elements.
     */
    public void saveXML() {
        String XMLData = "<?xml version=\"1.0\"?>\r\n";
        for (int i = 0; i < xmlTree.get(0).childrenNumber.size(); i++) {
            int index = xmlTree.get(0).childrenNumber.get(i);
            XMLData += buildXML(index);
        }

        //存入txt
        try {
            // The path is relative to the working directory, and the false flag below overwrites
            // any earlier content.
            File file = new File("OutPut.txt");
            if(!file.exists()){
                file.createNewFile();
            }

            FileWriter fileWriter = new FileWriter(file.getName(), false);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(XMLData);
            bufferedWriter.close();

            System.out.println("XML文件输出完成");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively writes node number and its subtree. Example: a 板 node with no attributes, no
     * children and Data 12 gives <板>12</板> plus CRLF. A node with attributes or children gets a
     * line break after its start tag. Each child is preceded by one tab, so only its first line is
     * indented.
     */
    public String buildXML(int number){
        String dataString = "";
        dataString += "<" + xmlTree.get(number).currentName;
        for (String key : xmlTree.get(number).myDict.keySet()){
            // The parser unescaped &, < and ", so they are escaped again to keep the XML well formed.
            dataString += " " + key + "=\""+ xmlTree.get(number).myDict.get(key).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") +"\"";
        }

        if (xmlTree.get(number).myDict.size() == 0 && xmlTree.get(number).childrenNumber.size() == 0)
        {
            dataString += ">";
        }
        else
        {
            dataString += ">\r\n";
        }

        // & is replaced first, so the & in a &lt; just inserted is not escaped again.
        dataString += xmlTree.get(number).Data.replace("&", "&amp;").replace("<", "&lt;");
        for (int i = 0; i < xmlTree.get(number).childrenNumber.size(); i++) {
            int index = xmlTree.get(number).childrenNumber.get(i);
            dataString += "\t" + buildXML(index);
        }

        dataString += "</" + xmlTree.get(number).currentName;
        dataString += ">\r\n";

        return dataString;
    }

    /**
     * Runs the whole calculation first so valueFloatDict holds numbers. It then builds one Cuboid
     * per 板 node by scanning xmlTree by index, which also reaches nodes that findTreeNode
     * unlinked.
     */
    public Cuboid[] outputPanel(){//遍历树元组，输出显示在公共显示工具中的板元组
        CalculateNodesValue(0);     //计算出当前节点及其所有节点属性值
        int bordCount=0;
        for (int i=0;i<xmlTree.size();i++){
            if(xmlTree.get(i).currentName.equals("板"))
                bordCount++;
        }

        // The array has one slot per 板 node. A 板类别 other than the five handled leaves its slot
        // null, while count still moves on.
        Cuboid[] cuboid=new Cuboid[bordCount];
        int count=0;
        for (int i=0;i<xmlTree.size();i++){
            if(xmlTree.get(i).currentName.equals("板")){
                float X=sumCoordinate("X0",i);
                float Y=sumCoordinate("Y0",i);
                float Z=sumCoordinate("Z0",i);
                // Unboxing throws NullPointerException when a 板 lacks one of these values. The
                // three locals receive 板宽, 板高 and 板厚, in that order.
                float length=xmlTree.get(i).valueFloatDict.get("板宽");
                float width=xmlTree.get(i).valueFloatDict.get("板高");
                float height=xmlTree.get(i).valueFloatDict.get("板厚");
                String name=xmlTree.get(i).myDict.get("板名");
                // The order of the sizes passed depends on the type. 正向 and 正向横 pass 板厚, 板宽, 板高;
                // 侧向 and 侧向横 pass 板宽, 板厚, 板高; 水平 passes 板宽, 板高, 板厚.
                if(xmlTree.get(i).myDict.get("板类别").equals("正向")){
                    cuboid[count]=new Cuboid(new Geometry.Point(X,Y,Z),height,length,width,name);
                }
                else if(xmlTree.get(i).myDict.get("板类别").equals("侧向")){
                    cuboid[count]=new Cuboid(new Geometry.Point(X,Y,Z),length,height,width,name);
                }
                else if(xmlTree.get(i).myDict.get("板类别").equals("正向横")){
                    cuboid[count]=new Cuboid(new Geometry.Point(X,Y,Z),height,length,width,name);
                }
                else if(xmlTree.get(i).myDict.get("板类别").equals("水平")){
                    cuboid[count]=new Cuboid(new Geometry.Point(X,Y,Z),length,width,height,name);
                }
                else if(xmlTree.get(i).myDict.get("板类别").equals("侧向横")){
                    cuboid[count]=new Cuboid(new Geometry.Point(X,Y,Z),length,height,width,name);
                }
                count++;
            }
        }

        return cuboid;

    }

    /**
     * @param coordinate X0,Y0,Z0
     * @param i 坐标所在节点位置
     */
    public float sumCoordinate(String coordinate,int i){
        float coordinateSum=0;

        if(coordinate.equals("X0")){
            // The node itself must hold the coordinate, or unboxing throws NullPointerException.
            coordinateSum=xmlTree.get(i).valueFloatDict.get("X0");
            int pNumber=xmlTree.get(i).parentNodeNumber;
            while (pNumber!=0){
                if(xmlTree.get(pNumber).valueFloatDict.containsKey("X0")) {
                    coordinateSum+=xmlTree.get(pNumber).valueFloatDict.get("X0");
                    pNumber=xmlTree.get(pNumber).parentNodeNumber;
                }
                else {
                    pNumber=xmlTree.get(pNumber).parentNodeNumber;
                }
            }
        }
        if(coordinate.equals("Y0")){
            coordinateSum=xmlTree.get(i).valueFloatDict.get("Y0");
            int pNumber=xmlTree.get(i).parentNodeNumber;
            while (pNumber!=0){
                if(xmlTree.get(pNumber).valueFloatDict.containsKey("Y0")) {
                    coordinateSum+=xmlTree.get(pNumber).valueFloatDict.get("Y0");
                    pNumber=xmlTree.get(pNumber).parentNodeNumber;
                }
                else {
                    pNumber=xmlTree.get(pNumber).parentNodeNumber;
                }
            }
        }
        if(coordinate.equals("Z0")){
            coordinateSum=xmlTree.get(i).valueFloatDict.get("Z0");
            int pNumber=xmlTree.get(i).parentNodeNumber;
            while (pNumber!=0){
                if(xmlTree.get(pNumber).valueFloatDict.containsKey("Z0")) {
                    coordinateSum+=xmlTree.get(pNumber).valueFloatDict.get("Z0");
                    pNumber=xmlTree.get(pNumber).parentNodeNumber;
                }
                else {
                    pNumber=xmlTree.get(pNumber).parentNodeNumber;
                }
            }
        }

        return coordinateSum;
    }



}
