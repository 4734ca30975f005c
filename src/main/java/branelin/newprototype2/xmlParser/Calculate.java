/*
 * Evaluates an arithmetic expression string to a float by splitting it recursively. Cal removes
 * spaces, replaces the innermost bracket with its value, and applies sig, int or abs when one of
 * those names directly precedes the bracket. It then calls itself on the rewritten text until no
 * ")" remains. Without brackets it splits at a "+", then at a subtracting "-", then at "*", then
 * at "/", so multiplication and division bind tighter; each leaf is a variable from itemDict, a
 * number, or else -1.
 */
package branelin.newprototype2.xmlParser;

import java.math.BigDecimal;
import java.util.HashMap;

public class Calculate {

    /**
     * Maps the names Var0 to Var9 to values. The constructor sets all of them to 0, and a leaf
     * with one of these names evaluates to its mapped value.
     */
    HashMap<String, Float> itemDict ;


    public Calculate() {
        itemDict = new HashMap<String, Float>();
        itemDict.put("Var0", 0.0f);
        itemDict.put("Var1", 0.0f);
        itemDict.put("Var2", 0.0f);
        itemDict.put("Var3", 0.0f);
        itemDict.put("Var4", 0.0f);
        itemDict.put("Var5", 0.0f);
        itemDict.put("Var6", 0.0f);
        itemDict.put("Var7", 0.0f);
        itemDict.put("Var8", 0.0f);
        itemDict.put("Var9", 0.0f);
    }




    public Float Cal(String Shizi_oldString) {
        String bankuan = "-WallD-20";
        float num = 0;

        if(Shizi_oldString.equals(bankuan) ) {
            num++;
            num = num - 2;
        }



        String ShiZi_string = Shizi_oldString.replaceAll(" ", "");


        String leftPart = "";
        String rightPart = "";



        if (ShiZi_string.contains(")")) {
            // Evaluate the innermost bracket first, then the rest of the expression.
            int Len_ShiZi = 0;
            int You_index = 0;
            int Loc_Index = 0;

            // The loop stops at the first ")" and remembers the last "(" before it, which is the
            // innermost pair. In "2*(3+(4-1))" that pair gives the inner text "4-1", so the next
            // call gets "2*(3+3.0)".
            for (int i = 0; i < ShiZi_string.length(); i++) {

                if(ShiZi_string.charAt(i) != ')' ) {
                    if(ShiZi_string.charAt(i) == '(') {
                        Loc_Index = Len_ShiZi;
                    }
                    Len_ShiZi = Len_ShiZi + 1;
                    continue;
                }else{
                    You_index = Len_ShiZi;
                    break;
                }
            }

            String ShiZi_string_Inner = ShiZi_string.substring(Loc_Index+1, You_index);
            String num_string = String.valueOf(Cal(ShiZi_string_Inner));
            leftPart = ShiZi_string.substring(0, Loc_Index);


            rightPart = ShiZi_string.substring(You_index+1);


            String result = leftPart + num_string + rightPart;
            String big = "";


            // Functions sig(), int() and abs() directly before the bracket.
            if(leftPart.endsWith("sig")) {
                // Each function name is three letters long, hence Loc_Index-3 to drop it. In
                // "abs(0-2)" the value -2.0 becomes "2.0"; sig gives 1, -1 or 0, and int truncates
                // towards zero, so -2.7 becomes -2.
                big = num_string;
                double num_de = Double.valueOf(big);

                if(num_de > 0) {
                    big = "1";
                }else if(num_de < 0) {
                    big = "-1";
                }else{
                    big = "0";
                }

                leftPart = ShiZi_string.substring(0, Loc_Index-3);
                result = leftPart + big + rightPart;
            }

            if(leftPart.endsWith("int")) {
                big = num_string;
                double num_de = Double.valueOf(big);

                num_de = (int)num_de;

                big = String.valueOf((int)num_de);

                leftPart = ShiZi_string.substring(0, Loc_Index-3);
                result = leftPart + big + rightPart;
            }

            if(leftPart.endsWith("abs")) {
                big = num_string;
                double num_de = Double.valueOf(big);

                num_de = Math.abs(num_de);

                big = String.valueOf(num_de);

                leftPart = ShiZi_string.substring(0, Loc_Index-3);
                result = leftPart + big + rightPart;
            }

            return Cal(result);




        }else {
            float total = 0;

            // Splitting at the first "+" still handles mixed sums because the left side is
            // evaluated again: "5-2+1" becomes "5-2" plus "1", giving 4.
            if(ShiZi_string.contains("+")) {
                int len = ShiZi_string.indexOf("+");
                leftPart = ShiZi_string.substring(0, len);
                rightPart = ShiZi_string.substring(len+1);

                total = total + Cal(leftPart);
                total = total + Cal(rightPart);
            }else if(ShiZi_string.matches("-.*|.*[^*/E-]-.*")) {
                // A "-" right after "*", "/", "-" or an exponent's "E" is the sign of a number put
                // in for a bracket, as in "3*-2.0" or "1.0E-5", not a subtraction.
                int len = ShiZi_string.lastIndexOf("-");
                // In "3*-2.0-1" the last "-" follows "0", so the split is "3*-2.0" and "1". That
                // left part has no subtracting "-" and is split at "*", and "-2.0" then reaches
                // the empty-left case below, giving 0 minus 2.0.
                while(len > 0 && "*/-E".indexOf(ShiZi_string.charAt(len-1)) >= 0) {
                    len = ShiZi_string.lastIndexOf("-", len-1);
                }

                // Split at the last subtracting "-" so that subtraction is left-associative.
                leftPart = ShiZi_string.substring(0, len);
                rightPart = ShiZi_string.substring(len+1);



                if(leftPart.isEmpty()) {
                    total = 0 - Cal(rightPart);
                }else{

                    total = total + Cal(leftPart);
                    total = total - Cal(rightPart);
                }

            }else if(ShiZi_string.contains("*")) {
                int len = ShiZi_string.indexOf("*");

                leftPart = ShiZi_string.substring(0, len);
                rightPart = ShiZi_string.substring(len+1);

                total = total + Cal(leftPart)* Cal(rightPart);

            }else if(ShiZi_string.contains("/")) {
                // Split at the last "/" so that division is left-associative: "8/4/2" is 1.
                int len = ShiZi_string.lastIndexOf("/");

                leftPart = ShiZi_string.substring(0, len);
                rightPart = ShiZi_string.substring(len+1);

                total = total + Cal(leftPart)/ Cal(rightPart);
            }else {
                // A part with no operator is a variable or a number BigDecimal can parse,
                // including exponent forms such as "1.0E-5". Anything else, including an empty
                // part, yields -1.
                if(itemDict.keySet().contains(ShiZi_string)) {
                    total = itemDict.get(ShiZi_string);

                }else if(isNum(ShiZi_string)) {
                    total = Float.valueOf(ShiZi_string);
                }else {
                    total = -1;
                }




            }

            return total;
        }



    }

    /**
     * Returns true only when BigDecimal accepts the whole string; any exception from the parse
     * means false.
     */
    public static boolean isNum(String str) {
        try {
            new BigDecimal(str);
        } catch (Exception e) {
            return false;
        }
        return true;


    }




}
