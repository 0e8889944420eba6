/*
 * Flattens a request parameter object into a String-to-String map by reflection. toMapParams reads
 * the fields declared on the runtime class. checkObj decides whether each value becomes JSON text
 * of a sub-map through addEntity or plain String.valueOf text. Every field declared on the direct
 * superclass is then added unfiltered.
 */
package com.miberen.jackofall.api.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseParam implements Serializable {

    private String phone;

    public Map<String, String> toMapParams() {
        // Returned as is when neither the class nor its superclass declares fields; this empty map
        // is immutable, so callers must not add to it.
        Map<String, String> params = Collections.emptyMap();
        // Only the runtime class and its direct superclass are read, so a subclass of a subclass
        // loses the fields declared in BaseParam.
        Class<? extends BaseParam> aClass = this.getClass();
        Class<?> sclass = aClass.getSuperclass();//得到父类
        Field[] fields = aClass.getDeclaredFields();//得到所有属性
        Field[] sFields = sclass.getDeclaredFields();//父类fields
        if ((fields != null && fields.length != 0) || sFields.length != 0) {
            params= new HashMap<>();
            try {
                for (Field field : fields) {
                    //允许访问private属性
                    field.setAccessible(true);
                    Object object = field.get(this);
                    // Non-null values other than Integer, Double, String, List, Long, Float or
                    // Boolean are stored as the JSON text of a sub-map under the field name.
                    if(checkObj(object)){
                        addEntity(object,params,field);
                    }else{
                        // String.valueOf turns a null field into the text null, so null fields are
                        // still put.
                        String value = String.valueOf(object);
                        // Example: a field named user_id or serialVersionUID is left out, while
                        // one named phone is kept.
                        if (value != null && !field.getName().contains("_") && !field.getName().contains("UID")) {
                            params.put(field.getName(), value);
                        }
                    }
                }
                // Superclass fields skip the name filter and are put last, so they overwrite a
                // same-named entry from the loop above.
                int length = sFields.length;
                for (int i = 0; i < length; i++) {
                    Field field = sFields[i];
                    field.setAccessible(true);
                    params.put(field.getName(), String.valueOf(field.get(this)));
                }
            } catch (IllegalAccessException e) {
                // An access failure is printed, and the map built so far is returned.
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return params;
    }
    /**
     * 对象嵌套时，将其字段放入子Map
     */
    private void addEntity(Object entity,Map params,Field entityField) throws IllegalAccessException {
        // Example: a field address holding city X and zip null becomes address ->
        // {"city":"X","zip":"null"}. Only the nested object's own declared fields are read, and
        // names containing $ are skipped.
        Map<String, String> itemParams= new HashMap<String, String>();

        Class<? extends Object> c=entity.getClass();
        Field[] fields=c.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object object = field.get(entity);
            String value = String.valueOf(object);
            if (value != null && !field.getName().contains("$") && !field.getName().contains("UID")) {
                itemParams.put(field.getName(), value);
            }
        }

        params.put(entityField.getName(), JSON.toJSONString(itemParams));
    }


    /**
     * 检查是否是对象
     */
    private boolean checkObj(Object value){
        // Short, Byte, Character, arrays, Map and any other type count as objects and go through
        // addEntity.
        return value != null &&
                !(value instanceof Integer) &&
                !(value instanceof Double) &&
                !(value instanceof String) &&
                !(value instanceof List) &&
                !(value instanceof Long) &&
                !(value instanceof Float) &&
                !(value instanceof Boolean);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
