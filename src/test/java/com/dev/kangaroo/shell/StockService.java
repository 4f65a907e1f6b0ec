package com.dev.kangaroo.shell;

/**
 * The host's service that the test screens invoke.
 */
public class StockService {
	public String receive(String code, int quantity, String unit) {
		if (quantity > 100)
			throw new IllegalArgumentException("库存不足");
		return "已收货 " + code + " " + quantity + unit;
	}
}
