/*
 * Price and product id of one store item, serialized by fastjson under the names price and
 * productId for script.
 */
package Selrevia;

import com.alibaba.fastjson.annotation.JSONField;

public class FeeProductInfo {
    String price;
    String productId;

    @JSONField(name = "price")
    public String getPrice() {
        return price;
    }

    @JSONField(name = "productId")
    public String getProductId() {
        return productId;
    }
}
