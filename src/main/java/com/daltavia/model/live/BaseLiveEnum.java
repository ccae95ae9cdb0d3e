/*
 * Enum mapped to integer codes: serialize gives the code and deserialize maps it back.
 */
package com.daltavia.model.live;

/**
 * 以整数在消息中传递的枚举。
 */
public interface BaseLiveEnum<T> {
    T deserialize(int value);

    int serialize();
}
