/*
 * Tests XMLResolve by parsing XML strings into a flat node list, then checking the results from
 * that list. Board formulas are evaluated with variables inherited from enclosing elements, and
 * each board becomes a Cuboid whose offset adds up the X0/Y0/Z0 of its ancestors. Other tests
 * write the tree back as text, graft a 功能件 subtree from a second parsed tree into a unit, and
 * delete one unit's 功能件. The tree tests follow list indices through parentNodeNumber and
 * childrenNumber before checking outputPanel's boards.
 */
package branelin.newprototype2.xmlParser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XMLResolveTest {

    /**
     * Encodes the string as UTF-8 so the Chinese tag and attribute names reach the parser intact.
     */
    static XMLResolve parse(String xml) throws Exception {
        return new XMLResolve().XMLParserTest(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The board name is the failure message, so a mismatch shows which board failed; values are
     * compared in the order x, y, z, length, width, height.
     */
    private static void assertBoard(Cuboid c, String name, float x, float y, float z, float length, float width, float height) {
        assertEquals(name, c.name);
        assertArrayEquals(name, new float[]{x, y, z, length, width, height},
                new float[]{c.NewPoint.x, c.NewPoint.y, c.NewPoint.z, c.length, c.width, c.height}, 0.001f);
    }

    @Test
    public void boardsAreEvaluatedSummedAndShapedByKind() throws Exception {
        // Example for 前板: x = unit 100 + room 50 + ST 120 = 270, and width = DL 1000 - 2*120 =
        // 760.
        Cuboid[] boards = parse("<户型 柜高GH=\"2800\" 侧板厚ST=\"120\">"
                + "<单元 单元号=\"1\" 单元宽DL=\"1000\" X0=\"100\" Y0=\"0\" Z0=\"0\">"
                + "<房间 X0=\"50\" Y0=\"10\" Z0=\"20\">"
                + "<板 板名=\"前板\" 板类别=\"正向\" X0=\"ST\" Y0=\"0\" Z0=\"0\" 板宽=\"DL-2*ST\" 板高=\"GH\" 板厚=\"ST\"/>"
                + "</房间></单元>"
                + "<单元 单元号=\"2\" 单元宽DL=\"600\" X0=\"-40\" Y0=\"0\" Z0=\"5\">"
                + "<板 板名=\"侧板\" 板类别=\"侧向\" X0=\"DL1\" Y0=\"0\" Z0=\"0\" 板宽=\"(DL1+DL)/2\" 板高=\"100*sig(ST)\" 板厚=\"Var3+18\"/>"
                + "<板 板名=\"横板\" 板类别=\"正向横\" X0=\"0\" Y0=\"GH/2\" Z0=\"0\" 板宽=\"int(10/3)*100\" 板高=\"2*(1+(3-1))\" 板厚=\"18\"/>"
                + "<板 板名=\"底板\" 板类别=\"水平\" X0=\"0\" Y0=\"0\" Z0=\"0\" 板宽=\"abs(0-500)\" 板高=\"10-2-3\" 板厚=\"2+3*4\"/>"
                + "<板 板名=\"背板\" 板类别=\"侧向横\" X0=\"0\" Y0=\"0\" Z0=\"DL\" 板宽=\"300\" 板高=\"200\" 板厚=\"9\"/>"
                + "</单元></户型>").outputPanel();
        // The boards come back in document order across both units.
        assertEquals(5, boards.length);
        // 正向: 板厚 along z (length), 板宽 along x (width), 板高 along y (height)
        assertBoard(boards[0], "前板", 270, 10, 20, 120, 760, 2800);
        // 侧向: 板宽 along z, 板厚 along x; unit 1's DL is kept as DL1
        assertBoard(boards[1], "侧板", 960, 0, 5, 800, 18, 100);
        // 正向横 uses the same axes as 正向: int(10/3)*100 = 300 wide, 2*(1+(3-1)) = 6 high, and y =
        // GH/2 = 1400.
        assertBoard(boards[2], "横板", -40, 1400, 5, 18, 300, 6);
        // 水平: 板宽 along z, 板高 along x, 板厚 along y
        assertBoard(boards[3], "底板", -40, 0, 5, 500, 5, 14);
        // 侧向横 uses the same axes as 侧向; z = unit 5 + DL 600 = 605, so DL here is unit 2's own
        // width.
        assertBoard(boards[4], "背板", -40, 0, 605, 300, 9, 200);
    }

    @Test
    public void signsOfBracketsAndDivisionsGoLeftToRight() {
        Calculate calculate = new Calculate();
        // A bracket's negative result carries into the product: 3 * -2 = -6.
        assertEquals(-6f, calculate.Cal("3*(0-2)"), 0.0001f);
        assertEquals(7f, calculate.Cal("5-(0-2)"), 0.0001f);
        // The 1e-9 tolerance checks that small decimals like 0.00001 survive parsing.
        assertEquals(2e-5f, calculate.Cal("(0.00001)*2"), 1e-9f);
        // Division runs left to right: (8/4)/2 = 1, not 8/(4/2) = 4.
        assertEquals(1f, calculate.Cal("8/4/2"), 0.0001f);
    }

    @Test
    public void treeIsWrittenBackAsXml() throws Exception {
        XMLResolve resolve = parse("<a x=\"1\"><b>柜子 说明</b><c/></a>");
        // Output uses CRLF line ends and one tab per depth, drops the space inside the text, and
        // writes <c/> as <c></c>.
        assertEquals("<a x=\"1\">\r\n\t<b>柜子说明</b>\r\n\t<c></c>\r\n</a>\r\n", resolve.buildXML(0));
        // OutPut.txt is resolved against the working directory, which is where saveXML's output is
        // read from.
        File out = new File("OutPut.txt");
        try {
            resolve.saveXML();
            // The file holds an XML declaration followed by the root's children; the <a> element
            // itself and its attribute are absent.
            assertEquals("<?xml version=\"1.0\"?>\r\n<b>柜子说明</b>\r\n<c></c>\r\n",
                    new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Deleting in finally removes the file even when an assertion fails.
            out.delete();
        }
    }

    /**
     * In document order the nodes are 0 产品集, 1 产品, 2 unit 1, 3 its 功能集, 4 抽屉, 5 its board, 6 unit
     * 2, 7 its 功能集, 8 抽屉, 9 board, 10 挂衣杆, 11 board.
     */
    private static final String CUPBOARD = "<产品集><产品 名称=\"衣柜\" X0=\"0\" Y0=\"0\" Z0=\"0\">"
            + "<单元 单元号=\"1\" 单元名=\"左单元\" X0=\"0\" Y0=\"0\" Z0=\"0\"><功能集>"
            + "<功能件 名称=\"抽屉\" X0=\"10\" Y0=\"100\" Z0=\"0\">"
            + "<板 板名=\"左抽屉面\" 板类别=\"正向\" X0=\"0\" Y0=\"0\" Z0=\"0\" 板宽=\"400\" 板高=\"200\" 板厚=\"18\"/></功能件>"
            + "</功能集></单元>"
            + "<单元 单元号=\"2\" 单元名=\"右单元\" X0=\"500\" Y0=\"0\" Z0=\"0\"><功能集>"
            + "<功能件 名称=\"抽屉\" X0=\"10\" Y0=\"100\" Z0=\"0\">"
            + "<板 板名=\"右抽屉面\" 板类别=\"正向\" X0=\"0\" Y0=\"0\" Z0=\"0\" 板宽=\"400\" 板高=\"200\" 板厚=\"18\"/></功能件>"
            + "<功能件 名称=\"挂衣杆\" X0=\"0\" Y0=\"1600\" Z0=\"0\">"
            + "<板 板名=\"杆\" 板类别=\"侧向\" X0=\"0\" Y0=\"0\" Z0=\"0\" 板宽=\"400\" 板高=\"30\" 板厚=\"30\"/></功能件>"
            + "</功能集></单元></产品></产品集>";

    private static List<String> names(Cuboid[] boards) {
        List<String> names = new ArrayList<String>();
        for (Cuboid c : boards) {
            names.add(c.name);
        }
        return names;
    }

    @Test
    public void partIsInsertedUnderTheUnitsFunctionSet() throws Exception {
        XMLResolve cupboard = parse(CUPBOARD);
        // The part tree has three nodes of its own: the 功能件 and its two 板.
        cupboard.partXmlTree = parse("<功能件 名称=\"隔板组\" X0=\"20\" Y0=\"300\" Z0=\"0\">"
                + "<板 板名=\"隔板1\" 板类别=\"水平\" X0=\"0\" Y0=\"0\" Z0=\"0\" 板宽=\"400\" 板高=\"500\" 板厚=\"18\"/>"
                + "<板 板名=\"隔板2\" 板类别=\"水平\" X0=\"0\" Y0=\"400\" Z0=\"0\" 板宽=\"400\" 板高=\"500\" 板厚=\"18\"/>"
                + "</功能件>").getXmlTree();
        int size = cupboard.getXmlTree().size();
        // Unit number 2 is 右单元, whose 功能集 is node 7.
        cupboard.addPartFunction(2);

        List<XMLNode> tree = cupboard.getXmlTree();
        // The part's nodes are appended at the end of the list, here as indices 12, 13 and 14.
        assertEquals(size + 3, tree.size());
        XMLNode part = tree.get(size);
        assertEquals("功能件", part.currentName);
        XMLNode set = tree.get(part.parentNodeNumber);
        assertEquals("功能集", set.currentName);
        assertEquals("右单元", tree.get(set.parentNodeNumber).myDict.get("单元名"));
        assertTrue(set.childrenNumber.contains(size));
        // The part's child indices are renumbered from 1 and 2 in its own tree to size+1 and
        // size+2.
        assertEquals(Arrays.asList(size + 1, size + 2), part.childrenNumber);
        assertEquals(size, tree.get(size + 2).parentNodeNumber);

        Cuboid[] boards = cupboard.outputPanel();
        // The grafted boards come last because their nodes sit at the end of the list.
        assertEquals(Arrays.asList("左抽屉面", "右抽屉面", "杆", "隔板1", "隔板2"), names(boards));
        assertBoard(boards[0], "左抽屉面", 10, 100, 0, 18, 400, 200);
        // x = unit 500 + 功能件 10 = 510.
        assertBoard(boards[1], "右抽屉面", 510, 100, 0, 18, 400, 200);
        // 隔板2: x = 500 + 20 = 520 and y = 300 + 400 = 700; 水平 puts 板宽 400 along z, 板高 500 along x
        // and 板厚 18 along y.
        assertBoard(boards[4], "隔板2", 520, 700, 0, 400, 500, 18);
    }

    @Test
    public void partIsDeletedFromItsUnitOnlyAndGeometryComesAsDom() throws Exception {
        XMLResolve cupboard = parse(CUPBOARD);
        cupboard.outputPanel();
        Element geometry = (Element) cupboard.deleteFunctionPart("右单元", "抽屉");

        // nodes in document order: 3 and 7 are the units' 功能集, 4, 8 and 10 their 功能件
        List<XMLNode> tree = cupboard.getXmlTree();
        assertEquals(Arrays.asList(10), tree.get(7).childrenNumber);
        // Unit 1's 抽屉 (node 4) stays, although it has the same 名称, because deletion is limited to
        // the named unit.
        assertEquals(Arrays.asList(4), tree.get(3).childrenNumber);
        assertEquals("产品集", geometry.getTagName());
        NodeList parts = geometry.getElementsByTagName("功能件");
        assertEquals(2, parts.getLength());
        // The path 功能件 → 功能集 → 单元 shows that the remaining 抽屉 belongs to the left unit.
        assertEquals("左单元", ((Element) parts.item(0).getParentNode().getParentNode()).getAttribute("单元名"));
        assertEquals("挂衣杆", ((Element) parts.item(1)).getAttribute("名称"));

        Element product = (Element) cupboard.GetCupboardGeometryNode(0);
        assertEquals("产品", product.getTagName());
        assertEquals("衣柜", product.getAttribute("名称"));
        assertEquals(2, product.getElementsByTagName("单元").getLength());
        assertFalse(product.getTextContent().contains("右抽屉面"));
    }
}
